package com.evnenor.collab.assets

import com.evnenor.collab.dataTransfer.download.IFileNegotiateListener

class AssetsNegotiationDecorator(val delegate: IFileNegotiateListener) : IFileNegotiateListener
{

	override fun onNegotiate(
			resourceId: String,
			name: String,
			size: Long,
			resumable: Boolean,
			token: String)
	{

		// The name is expected to contain a colon; everything from the first colon on is dropped.
		val colonIndex = name.indexOf(":")

		// With no colon, indexOf gives -1 and the name is passed on whole.
		val trimmedName = if (colonIndex < 0) name else name.substring(0, colonIndex)
		delegate.onNegotiate(resourceId, trimmedName, size, resumable, token)
	}

	companion object
}

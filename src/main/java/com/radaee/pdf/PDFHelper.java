/*
 * Counts a PDF's pages by opening it read-only through a file stream and closing both again; Close
 * releases whatever is still open.
 */
package com.radaee.pdf;

import com.radaee.util.PDFFileStream;

public class PDFHelper {
	private Document mDoc = null;
	private PDFFileStream mStream = null;

	public void Close() {
		if( mDoc != null ) {
			mDoc.Close();
			mDoc = null;
		}
		if( mStream != null ) {
			mStream.close();
			mStream = null;
		}
	}
	
	public int getPageCount(String pdfPath) {
		Close();
		mDoc = new Document();
		mStream = new PDFFileStream();
		// Stays 0 when the file cannot be opened or OpenStream returns nonzero, so a failure reads
		// as zero pages.
		int pageCount = 0;
		
		if (mStream.open(pdfPath, PDFFileStream.PDFOpenMode.R)) {
			int ret = mDoc.OpenStream(mStream, null);
			if (ret != 0) {
				mDoc.Close();
				mDoc = null;
			} else {
				pageCount = mDoc.GetPageCount();
			}
		}
		
		Close();
		
		return pageCount;
	}
}

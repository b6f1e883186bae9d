/*
 * Lists projects shared with the organisation into the root folder, one page at a time. The first
 * page replaces the children and later pages are appended.
 */
package com.evnenor.cloudservices.dirLoaders

import com.evnenor.cloudservices.SourceType
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveProjectObject
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.PresentationObject
import retrofit2.Call
import retrofit2.Response

internal class SharedWithOrganisationDirectoryLoader(rootFolderName: String) : SharedWithBaseDirectoryLoader(rootFolderName) {
    override fun getSourceType(): SourceType = SourceType.SourceTypeSharedWithOrganisation

    override fun doLoadNextPage() {
        isLoading = true

        presentationsClient.getSharedWithOrganisationProjects(
            currentPage, object : ErrorFriendlyRestCallback<List<PresentationObject>>() {
                public override fun onFail(code: Int, message: String) {
                    // currentPage is left unchanged, so the next refresh retries the same page.
                    notifyFolderState(rootFolder, LoadingState.UnknownError)
                    isLoading = false
                }

                public override fun onSuccess(call: Call<List<PresentationObject>>, response: Response<List<PresentationObject>>) {
                    // Read before the page counter advances; a missing header means one page.
                    totalPages = response.headers().get("X-Pagination-Pages")?.toInt() ?: 1
                    val loadItems = ArrayList<FileObject<*>>((response.body() as List<PresentationObject>).size)
                    for (presentationObject in (response.body() as List<PresentationObject>)) {
                        loadItems.add(MyDriveProjectObject(presentationObject))
                    }

                    // The post-increment tests the page just loaded and then advances. With 2
                    // pages, page 0 replaces the children, page 1 appends to them, and the counter
                    // reaches 2, so further refreshes stop.
                    if (currentPage++ == 0) {
                        rootFolder.setChildren(loadItems)
                        notifyFolderLoaded(loadItems)
                    } else {
                        rootFolder.addChildren(loadItems)
                        // Only the new page's items are passed to listeners here.
                        notifyFolderUpdated(loadItems)
                    }

                    isLoading = false
                }
            })
    }
}

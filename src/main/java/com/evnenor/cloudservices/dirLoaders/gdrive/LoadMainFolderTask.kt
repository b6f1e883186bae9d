package com.evnenor.cloudservices.dirLoaders.gdrive

import com.evnenor.cloudservices.dirLoaders.fileMetadata.GDriveFolderObject

/**
 * Lists the root of the drive picker: My Drive always, plus the team drives folder when the
 * account has at least one.
 */
class LoadMainFolderTask(
    val myDriveFolder: GDriveFolderObject,
    val teamDrivesFolder: GDriveFolderObject
) : LoadFolderTask() {

    override fun startListing(params: LoadFolderParams) {
        // Any failure to list team drives still yields a root with My Drive alone, so the picker
        // never ends up empty.
        val listTeamDrivesFail = IListFailCallback {
            params.listSuccessCallback?.onListSuccess(listOf(myDriveFolder), null)
        }

        // The team drives folder is listed only when the account has any team drives
        val listTeamDrivesCallback = IListSuccessCallback { folders, nextPageToken ->
            if (folders.isNotEmpty()) {
                params.listSuccessCallback?.onListSuccess(arrayListOf(myDriveFolder, teamDrivesFolder), null)
            } else {
                listTeamDrivesFail.onListFail()
            }
        }

        loadTeamDrives(params, listTeamDrivesCallback, listTeamDrivesFail)
    }

    fun loadTeamDrives(params: LoadFolderParams, success: IListSuccessCallback, fail: IListFailCallback) {
        val loadTeamDrivesTask = LoadTeamDrivesTask()
        // Reuses the caller's page size and authorization callback but reports to the list
        // callbacks given here, not to params' own ones.
        val loadTeamDrivesParams = LoadFolderParams(teamDrivesFolder, params.pageSize, false,
            success, fail, params.authorizationFailCallback)
        loadTeamDrivesTask.startListing(loadTeamDrivesParams)
    }
}

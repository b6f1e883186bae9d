/*
 * Decides which Library row actions a FileObject offers, from its source type, its concrete class,
 * ownership and organisation settings. Ownership means the owner's getUserIdOrId() equals
 * DiscoverUserManager.getUserId(). Permissions come from AcpContentProvider's general settings and
 * the cached user's account type. getProjectActions and getMyDriveActions combine the can/is
 * predicates into lists, and the returned order follows the order of the adds.
 */
package com.evnenor.projectDetails;

import com.evnenor.cloudservices.SourceType;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.IFolderMarker;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveFolderObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveProjectObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject;
import com.evnenor.gui.activities.LibraryObjectAction;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.webservice.model.PresentationObject;
import com.evnenor.portal.webservice.model.UserObject;
import com.evnenor.portal.webservice.model.enums.AccountType;
import com.evnenor.sources.acp.AcpContentProvider;
import com.evnenor.utility.NetworkConnectionStatus;
import com.weltaren.common.storage.fileutils.FileNameUtilityKt;
import com.weltaren.common.storage.projectutils.ProjectValidatorKt;
import com.weltaren.homescreen.recoverproject.ProjectRecoveryUtilityKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Defines actions available at Library project-row.
 */
public class ProjectActionsProvider {

    /**
     * Only MyDriveProjectObject is checked; any other object counts as owned. A MyDrive project
     * without a presentation counts as not owned.
     */
    public boolean isOwnedByCurrentUser(FileObject project) {
        if (project instanceof MyDriveProjectObject) {
            PresentationObject presentationObject = ((MyDriveProjectObject) project).getPresentation();
            return presentationObject != null && presentationObject.getOwner().getUserIdOrId() == DiscoverUserManager.getUserId();
        }
        return true;
    }

    /**
     * The restriction applies only when settings are loaded and the members flag is off. In that
     * case, a missing cached user or a PESA or PBSA account is refused. Unloaded settings allow
     * the action.
     */
    public boolean canInviteUsers() {
        AcpContentProvider acpProvider = AcpContentProvider.getInstance();
        if (acpProvider.getGeneralSettings() != null && !acpProvider.getGeneralSettings().getMembersCanCreateWvlEnabled()) {
            UserObject user = DiscoverUserManager.getCachedUser();
            return user != null && user.getAccountType() != AccountType.PESA && user.getAccountType() != AccountType.PBSA;
        }
        return true;
    }

    /**
     * Same rule as canInviteUsers, but driven by the members-can-share flag.
     */
    public boolean canShareProject() {
        AcpContentProvider acpProvider = AcpContentProvider.getInstance();
        if (acpProvider.getGeneralSettings() != null && !acpProvider.getGeneralSettings().getMembersCanShareProjectsEnabled()) {
            UserObject user = DiscoverUserManager.getCachedUser();
            return user != null && user.getAccountType() != AccountType.PESA && user.getAccountType() != AccountType.PBSA;
        }
        return true;
    }

    /**
     * Both MyDrive source types always qualify. A local entry qualifies if it is a directory that
     * passes project validation, or a file whose extension is "explain". Every other source type
     * is refused.
     */
    public final boolean canShowDetails(FileObject project) {
        if (project.getSourceType() == SourceType.SourceTypeMyDrive ||
            project.getSourceType() == SourceType.SourceTypeMyDriveSharedWithMe) {
            return true;
        } else if (project.getSourceType().isLocal()) {
            File file = new File(project.getPath());
            boolean validProject = file.isDirectory() && ProjectValidatorKt.isValidProject(file);
            boolean isExplainFile = "explain".equals(FileNameUtilityKt.getExtension(file.getName()));
            return validProject || isExplainFile;
        }
        return false;
    }

    public final boolean isMyDriveProject(FileObject project) {
        return (project.getSourceType() == SourceType.SourceTypeMyDrive &&
                project instanceof MyDriveProjectObject);
    }

    /**
     * Needs a ProjectObject that is either local or a MyDrive project owned by the current user.
     * For example, a MyDrive project whose presentation belongs to someone else gives false.
     */
    public final boolean canDuplicate(FileObject project) {
        boolean isOwnedByMe = false;
        if (project instanceof MyDriveProjectObject) {
            PresentationObject presentation = ((MyDriveProjectObject) project).getPresentation();
            isOwnedByMe = presentation != null && presentation.getOwner().getUserIdOrId() == DiscoverUserManager.getUserId();
        }
        return ((project instanceof ProjectObject)
                && (project.getSourceType().isLocal() || isOwnedByMe));
    }

    public boolean isNetworkAvailable() {
        return NetworkConnectionStatus.INSTANCE.isConnectedToNetwork();
    }

    public boolean isUserSignedIn() {
        return DiscoverUserManager.isLogged();
    }

    public boolean isCloudAvailable() {
        AcpContentProvider acpProvider = AcpContentProvider.getInstance();
        return acpProvider.getGeneralSettings() != null && acpProvider.getGeneralSettings().getDiscoverEnabled();
    }

    /**
     * Three independent grants, any one enough: a local file outside the recovery store folder, an
     * owned MyDrive folder, or an owned MyDrive project. The presentation is read once and
     * null-checked before its owner is used.
     */
    public final boolean canRename(FileObject file) {
        boolean isLocalNotRecovered = file.getSourceType().isLocal() && !ProjectRecoveryUtilityKt.isInStoreFolder(file);
        boolean isOwnedByMeFolder = file instanceof MyDriveFolderObject &&
            ((MyDriveFolderObject) file).getFolderData().getOwner().getUserIdOrId() == DiscoverUserManager.getUserId();
        PresentationObject presentationObject = file instanceof MyDriveProjectObject ? ((MyDriveProjectObject) file).getPresentation() : null;
        boolean isOwnedByMeProject = file instanceof MyDriveProjectObject &&
                presentationObject != null && presentationObject.getOwner().getUserIdOrId() == DiscoverUserManager.getUserId();
        return isLocalNotRecovered || isOwnedByMeFolder || isOwnedByMeProject;
    }

    /**
     * Shared-with-me MyDrive projects are excluded; only local or own-drive ProjectObjects
     * qualify.
     */
    public final boolean isInvitable(FileObject project) {
        return project instanceof ProjectObject && (project.getSourceType().isLocal() || project.getSourceType() == SourceType.SourceTypeMyDrive);
    }

    /**
     * SHARE is offered only alongside INVITE. For example, a local project while settings are not
     * loaded passes canShareProject but fails isCloudAvailable, so it gets INVITE without SHARE.
     */
    public List getProjectActions(FileObject projectObject) {
        final List actions = new ArrayList<LibraryObjectAction>();
        if (isInvitable(projectObject)) {
            actions.add(LibraryObjectAction.INVITE);
            if(canShareProject() && isCloudAvailable()) {
                actions.add(LibraryObjectAction.SHARE);
            }
        }
        if (canRename(projectObject)) {
            actions.add(LibraryObjectAction.RENAME);
        }
        if (canShowDetails(projectObject)) {
            actions.add(LibraryObjectAction.DETAILS);
        }
        if (canDuplicate(projectObject)) {
            actions.add(LibraryObjectAction.DUPLICATE);
        }
        if (isDeletable(projectObject)) {
            actions.add(LibraryObjectAction.DELETE);
        }
        return actions;
    }

    /**
     * Unlike the project row, DELETE here also requires ownership. SHARE and INVITE depend only on
     * settings, not on the object.
     */
    public List getMyDriveActions(FileObject fileObject) {

        final List actions = new ArrayList<LibraryObjectAction>();
        if (isMyDriveProject(fileObject)) {
            actions.add(LibraryObjectAction.DOWNLOAD);
        }
        if (canRename(fileObject)) {
            actions.add(LibraryObjectAction.RENAME);
        }

        if(canDuplicate(fileObject)){
            actions.add(LibraryObjectAction.DUPLICATE);
        }
        if( isOwnedByCurrentUser(fileObject) && isDeletable(fileObject)) {
            actions.add(LibraryObjectAction.DELETE);
        }
        if(canShareProject() && isCloudAvailable()) {
            actions.add(LibraryObjectAction.SHARE);
        }
        if(isCloudAvailable()){
            actions.add(LibraryObjectAction.INVITE);
        }
        return actions;

    }

    /**
     * An object with no folder marker is deletable. Otherwise the marker is cast to FileObject,
     * and the object is deletable unless the marker's source is shared-with-organisation.
     */
    public final boolean isDeletable(FileObject fileObject) {
        IFolderMarker fileObjectSource = fileObject.getFolderMarker();
        return fileObjectSource == null || !((FileObject)fileObjectSource).getSourceType().equals(SourceType.SourceTypeSharedWithOrganisation);
    }
}

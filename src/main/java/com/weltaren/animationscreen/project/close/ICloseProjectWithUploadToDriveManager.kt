package com.weltaren.animationscreen.project.close

/**
 * CloseProjectManager that can also upload the saved project to google drive.
 */
interface ICloseProjectWithUploadToDriveManager : ICloseProjectManager

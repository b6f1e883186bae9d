/*
 * Lists every kind of resource the sources code tells apart, from NotSupported, File and Folder
 * through video, images, audio, office formats and the Google types. getAllTypes returns a newly
 * built array of all constants in declaration order. CloudServiceUtility never produces File,
 * Image or Audio.
 */
package com.evnenor.sources.FileElement;

public enum ResourceType {
	NotSupported,
	File,
	Folder,
	//documents
	Pdf,
	//video
	Video,//3GP
	MP4,
	M4V,
	Mov,
	Zip,
	Xplx,
	//all image types
	BmpImage,
	JpgImage,
	PngImage,
	GifImage,
	SvgImage,
	Image,
	Explain,
	Pwb,
	Flipchart,
	Iwb,
	//some common audio format
	Aac,
	M4A,
	MP3,
	Wav,
	Audio,
	//Documents support
	Docx,
	Doc,
	Pps,
	Ppt,
	Pptx,
	Csv,
	Rtf,
	Txt,
	Xls,
	Xlsx,
	Ods,
	Odt,
	Odp,
	//Google doc types
	GoogleDocs,
	GoogleSheets,
	GoogleSlides,
	GoogleDrawings;

	/**
	 * The array is written out by hand and rebuilt on each call, so callers may change it freely.
	 * Any constant added to the enum must also be added here, because values() is not used.
	 */
	public static ResourceType[] getAllTypes() {
		return new ResourceType[]{
				ResourceType.NotSupported,
				ResourceType.File,
				ResourceType.Folder,
				ResourceType.Pdf,
				ResourceType.Video,//3GP
				ResourceType.MP4,
				ResourceType.M4V,
				ResourceType.Mov,
				ResourceType.Zip,
				ResourceType.Xplx,
				ResourceType.BmpImage,
				ResourceType.JpgImage,
				ResourceType.PngImage,
				ResourceType.GifImage,
				ResourceType.SvgImage,
				ResourceType.Image,
				ResourceType.Explain,
				ResourceType.Pwb,
				ResourceType.Flipchart,
				ResourceType.Iwb,
				ResourceType.Aac,
				ResourceType.M4A,
				ResourceType.MP3,
				ResourceType.Wav,
				ResourceType.Audio,
				//Documents support
				ResourceType.Docx,
				ResourceType.Doc,
				ResourceType.Pps,
				ResourceType.Ppt,
				ResourceType.Pptx,
				ResourceType.Csv,
				ResourceType.Rtf,
				ResourceType.Txt,
				ResourceType.Xls,
				ResourceType.Xlsx,
				ResourceType.Ods,
				ResourceType.Odt,
				ResourceType.Odp,
				//Google doc types
				ResourceType.GoogleDocs,
				ResourceType.GoogleSheets,
				ResourceType.GoogleSlides,
				ResourceType.GoogleDrawings,
		};
	}
}

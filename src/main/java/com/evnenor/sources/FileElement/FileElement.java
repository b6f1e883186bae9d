/*
 * A mutable record for one listed file or folder. The constructor sets only name and type; size,
 * modified time, MIME type, URL and path are filled in later through setters or the public fields.
 * Until then size stays 0 and those strings stay null. Name and type have no setters but can still
 * be changed through the public fields.
 */
package com.evnenor.sources.FileElement;

@SuppressWarnings("WeakerAccess")
public class FileElement {
	public String name;
	public ResourceType type;
	public long size;
	public String modified;
	public String mimeType;
	public String url;
	public String path;

	public FileElement(String name, ResourceType type) {
		this.name = name;
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public long getSize() {
		return size;
	}

	public String getModified() {
		return modified;
	}

	public String getName() {
		return name;
	}

	public String getMimeType() {
		return mimeType;
	}

	public ResourceType getType() {
		return type;
	}

	public String getPath() {
		return path;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setModified(String modified) {
		this.modified = modified;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public void setPath(String path) {
		this.path = path;
	}
}

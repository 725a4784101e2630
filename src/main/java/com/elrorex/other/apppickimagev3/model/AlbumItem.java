package com.elrorex.other.apppickimagev3.model;

/**
 * One row of the album list: a folder of images (or the latest-images entry, whose path is its
 * label), how many images it holds and the image shown for it.
 */
public class AlbumItem {

	private String path;
	private int count;
	private String coverPath;

	public AlbumItem(String path, int count, String coverPath) {
		this.path = path;
		this.count = count;
		this.coverPath = coverPath;
	}

	public String getPath() {
		return path;
	}

	/**
	 * Returns the same value as getPath; for the latest-images row this is its label, not a
	 * folder.
	 */
	public String getFolderPath() {
		return path;
	}

	public int getCount() {
		return count;
	}

	public String getCoverPath() {
		return coverPath;
	}
}

/*
 * Plain field holder; VideoAdapter reads only thumbnailUrl and title.
 */
package com.dalrerio.beautyvideo.model;

public final class VideoItem {
	
	public String id;
	public String thumbnailUrl;
	public String title;
	public String detail;
	public String link;
	public String time;
	
}

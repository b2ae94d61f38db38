/*
 * Plain field holder; BoyAdapter reads only thumbnailUrl and title.
 */
package com.dalrerio.beautyvideo.model;

public final class BoyVideoItem {
	
	public String id;
	public String thumbnailUrl;
	public String title;
	public String detail;
	
}

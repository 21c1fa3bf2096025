/*
 * A plain field holder with no logic; downloads and ratings are kept as strings, not numbers.
 */
package com.lanrarex.girls;

/**
 * One wallpaper row, as the server sends it and the database keeps it.
 */
public class WPS {
	public int _id;
	public String filename;
	public String title;
	public String downloads;
	public String ratings;
	public String category;
}

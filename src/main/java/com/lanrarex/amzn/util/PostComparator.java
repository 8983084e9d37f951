package com.lanrarex.amzn.util;

import com.lanrarex.amzn.cmn.Post;

import java.util.Comparator;

public class PostComparator {

	/**
	 * This comparator sorts posts by PublishedDate, newest first
	 */
	public static class OrderByDateAsc implements Comparator<Post> {
		@Override
		public int compare(Post lhs, Post rhs) {
			// Newest first: rhs is compared with lhs. A null date throws.
			return rhs.getPublishedDate().compareTo(lhs.getPublishedDate());
		}
	}

	/**
	 * This comparator sorts posts by PublishedDate, oldest first
	 */
	public static class OrderByDateDesc implements Comparator<Post> {
		@Override
		public int compare(Post lhs, Post rhs) {
			// Oldest first.
			return lhs.getPublishedDate().compareTo(rhs.getPublishedDate());
		}
	}

	/**
	 * This comparator sorts posts by title
	 */
	public static class OrderByNameAsc implements Comparator<Post> {
		@Override
		public int compare(Post lhs, Post rhs) {
			// Case-sensitive title order. A null title throws.
			return lhs.getTitle().compareTo(rhs.getTitle());
		}
	}

	/**
	 * This comparator sorts posts by title desc
	 */
	public static class OrderByNameDesc implements Comparator<Post> {
		@Override
		public int compare(Post lhs, Post rhs) {
			return rhs.getTitle().compareTo(lhs.getTitle());
		}
	}

}

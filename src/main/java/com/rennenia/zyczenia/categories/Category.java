package com.rennenia.zyczenia.categories;

/**
 * One CATEGORIES row, with the display state the category list gives it: bold for the upcoming
 * occasions, and the alpha code of the group it was sorted into.
 */
public class Category {

	private int id;
	private String name;
	private boolean bold;
	private int alphaCode;

	public Category(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isBold() {
		return bold;
	}

	public void setBold(boolean bold) {
		this.bold = bold;
	}

	public void setAlphaCode(int alphaCode) {
		this.alphaCode = alphaCode;
	}
}

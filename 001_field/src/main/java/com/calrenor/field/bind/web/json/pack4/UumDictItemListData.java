/*
 * Describes one dictionary item by name and code, with an Integer selectability flag and a nested
 * list of LinkDictItemListData. No value is checked, so any field may be null. The nested list is
 * stored and returned by reference, not copied.
 */
package com.calrenor.field.bind.web.json.pack4;

import java.util.List;

public class UumDictItemListData {

	private String itemName;

	private String itemCode;

	/**
	 * This is a boxed Integer, so it may be null, and unboxing a null into an int throws
	 * NullPointerException.
	 */
	private Integer canSelect;

	private List<LinkDictItemListData> linkDictItemList;

	public UumDictItemListData() {
	}

	public UumDictItemListData(String itemName, String itemCode, Integer canSelect, List<LinkDictItemListData> linkDictItemList) {

		this.itemName = itemName;
		this.itemCode = itemCode;
		this.canSelect = canSelect;
		this.linkDictItemList = linkDictItemList;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getItemName() {

		return itemName;
	}

	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}

	public String getItemCode() {

		return itemCode;
	}

	public void setCanSelect(Integer canSelect) {
		this.canSelect = canSelect;
	}

	public Integer getCanSelect() {

		return canSelect;
	}

	public void setLinkDictItemList(List<LinkDictItemListData> linkDictItemList) {
		this.linkDictItemList = linkDictItemList;
	}

	public List<LinkDictItemListData> getLinkDictItemList() {

		return linkDictItemList;
	}

}

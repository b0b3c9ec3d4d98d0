package com.calrenor.field.bind.web.json.pack4;

/**
 * An item of the subsystem's dictionary that a UUM item is linked to. Nothing here is validated,
 * and every getter may return null.
 */
public class LinkDictItemListData {

	private String itemName;

	private String itemCode;

	public LinkDictItemListData() {
	}

	public LinkDictItemListData(String itemName, String itemCode) {

		this.itemName = itemName;
		this.itemCode = itemCode;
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

}

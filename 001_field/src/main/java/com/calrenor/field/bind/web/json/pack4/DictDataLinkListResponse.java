/*
 * Bundles one DictDataData, one UumDictDataData and a list of UumDictItemListData into a single
 * mutable response. Setters store the given references and getters return them as stored. The list
 * is therefore shared with whoever supplied it, and it may be null.
 */
package com.calrenor.field.bind.web.json.pack4;

import java.util.List;

public class DictDataLinkListResponse {

	private DictDataData dictData;

	private UumDictDataData uumDictData;

	/**
	 * Each entry carries its own nested list of linked items, so this field holds a two-level
	 * structure.
	 */
	private List<UumDictItemListData> uumDictItemList;

	public DictDataLinkListResponse() {
	}

	public DictDataLinkListResponse(DictDataData dictData, UumDictDataData uumDictData, List<UumDictItemListData> uumDictItemList) {

		this.dictData = dictData;
		this.uumDictData = uumDictData;
		this.uumDictItemList = uumDictItemList;
	}

	public void setDictData(DictDataData dictData) {
		this.dictData = dictData;
	}

	public DictDataData getDictData() {

		return dictData;
	}

	public void setUumDictData(UumDictDataData uumDictData) {
		this.uumDictData = uumDictData;
	}

	public UumDictDataData getUumDictData() {

		return uumDictData;
	}

	public void setUumDictItemList(List<UumDictItemListData> uumDictItemList) {
		this.uumDictItemList = uumDictItemList;
	}

	public List<UumDictItemListData> getUumDictItemList() {

		return uumDictItemList;
	}

}

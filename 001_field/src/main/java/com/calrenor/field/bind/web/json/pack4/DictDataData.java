package com.calrenor.field.bind.web.json.pack4;

/**
 * The subsystem's dictionary by its code and name. Nothing here is validated, and every getter
 * may return null.
 */
public class DictDataData {

	private String dictCode;

	private String dictName;

	public DictDataData() {
	}

	public DictDataData(String dictCode, String dictName) {

		this.dictCode = dictCode;
		this.dictName = dictName;
	}

	public void setDictCode(String dictCode) {
		this.dictCode = dictCode;
	}

	public String getDictCode() {

		return dictCode;
	}

	public void setDictName(String dictName) {
		this.dictName = dictName;
	}

	public String getDictName() {

		return dictName;
	}

}

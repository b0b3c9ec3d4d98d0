package com.calrenor.field.bind.web.json.pack4;

/**
 * UUM's dictionary by its code and name, held as DictDataData holds the subsystem's.
 */
public class UumDictDataData extends DictDataData {

	public UumDictDataData() {
	}

	public UumDictDataData(String dictCode, String dictName) {
		super(dictCode, dictName);
	}

}

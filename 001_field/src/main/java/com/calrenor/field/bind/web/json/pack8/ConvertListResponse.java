/*
 * Response item pairing a converter's description with its convert code, as listed when querying
 * data converters.
 */
package com.calrenor.field.bind.web.json.pack8;

/**
 * @description: 查询数据转换器列表
 */
public class ConvertListResponse {

    private String description;
    private String convertCode;

    public ConvertListResponse() {
    }

    public ConvertListResponse(String description, String convertCode) {
        this.description = description;
        this.convertCode = convertCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Both getters throw a RuntimeException instead of returning null, so anything reading them
     * fails unless both fields were set first.
     */
    public String getDescription() {
        if (this.description == null) {
			throw new RuntimeException("description不能为null");
		}
        return description;
    }

    public void setConvertCode(String convertCode) {
        this.convertCode = convertCode;
    }

    public String getConvertCode() {
        if (this.convertCode == null) {
			throw new RuntimeException("convertCode不能为null");
		}
        return convertCode;
    }
}

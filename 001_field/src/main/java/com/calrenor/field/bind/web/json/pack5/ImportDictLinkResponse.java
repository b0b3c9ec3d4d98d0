/*
 * Wraps a single fileId. Its getter throws a RuntimeException when the value is null, although the
 * setter and constructors accept null.
 */
package com.calrenor.field.bind.web.json.pack5;

public class ImportDictLinkResponse {

	private String fileId;

	public ImportDictLinkResponse() {
	}

	public ImportDictLinkResponse(String fileId) {

		this.fileId = fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getFileId() {
		if (fileId == null) {
			throw new RuntimeException("fileId不能为null");
		}
		return fileId;
	}

}

/*
 * Response body carrying one nullable Boolean for the result of automatic dictionary-link
 * detection during import; null means the status was never set.
 */
package com.calrenor.field.bind.web.json.pack6;

/**
 * @description: 导入码表关联自动检测结果返回
 */
public class ImportDictLinkDetectionResponse {

    private Boolean importStatus;

    public ImportDictLinkDetectionResponse() {
    }

    public ImportDictLinkDetectionResponse(Boolean importStatus) {
        this.importStatus = importStatus;
    }

    public void setImportStatus(Boolean importStatus) {
        this.importStatus = importStatus;
    }

    public Boolean getImportStatus() {
        return importStatus;
    }
}

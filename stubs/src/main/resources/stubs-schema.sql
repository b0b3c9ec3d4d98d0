-- Tables of the stand-ins: UUM's fields (uum_field, with base_field's columns) and the
-- framework's data dictionary (dict_data and its items, dict_data_item).
CREATE TABLE IF NOT EXISTS uum_field AS SELECT * FROM base_field WITH NO DATA;
ALTER TABLE uum_field ALTER COLUMN FIELD_ID SET NOT NULL;
ALTER TABLE uum_field ADD CONSTRAINT IF NOT EXISTS uum_field_pk PRIMARY KEY (FIELD_ID);

CREATE TABLE IF NOT EXISTS dict_data (
    DICT_DATA_ID VARCHAR(64) NOT NULL PRIMARY KEY,
    DICT_CODE VARCHAR(64),
    DICT_NAME VARCHAR(128)
);

CREATE TABLE IF NOT EXISTS dict_data_item (
    DICT_ITEM_ID VARCHAR(64) NOT NULL PRIMARY KEY,
    DICT_DATA_ID VARCHAR(64),
    ITEM_CODE VARCHAR(64),
    ITEM_NAME VARCHAR(128),
    CAN_SELECT INTEGER
);

package oracle.retail.stores.exportfile.mapper;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;

/**
 * Contract for one column-to-field mapping. The constants form three groups that reuse the same
 * numbers (not-found handling, step result and strategy order), so compare a value only within its
 * own group.
 */
public interface ColumnMapIfc
{

    /**
     * Not-found handling, passed to setHandleMappingNotFound.
     */
    public int HANDLE_NOT_FOUND_AS_AN_ERROR = 0;
    public int HANDLE_NOT_FOUND_FORCE_NEXT_MAPPING = 1;
    public int HANDLE_NOT_FOUND_AS_SUCCESS = 2;
    /**
     * Result of a mapping step. NEXT_MAPPING lets EntityMapper try the next source, and SUCCESS
     * stops further steps for the field.
     */
    public int NEXT_MAPPING = 0;
    public int SUCCESS = 1;
    /**
     * Strategy order, passed to setMappingStrategyOrder. USE_IN_FIELD_MAPPER also runs the field
     * mapper first and keeps the value map out of EntityMapper's chain.
     */
    public int VALUE_MAPPING_THEN_FIELD_MAPPER = 0;
    public int FIELD_MAPPER_THEN_VALUE_MAPPING = 1;
    public int USE_IN_FIELD_MAPPER = 3;
    /**
     * Returns the name of the column for which this is the column map for.
     * @return column to map field to
     */
    public String getColumn();
    /**
     * Sets the name of the column for which this is the column map for.
     * @param column name of the column
     */
    public void setColumn(String column);
    /**
     * Returns the name of the field for which this is the column map for.
     * @return field name
     */
    public String getField();
    /**
     * Sets the name of the field for which this is the column map for.
     * @param field name of the field
     */
    public void setField(String field);
    /**
     * Returns the field mapper, if any, for which this is the column map for.
     * @return field mapper
     */
    public FieldMapperIfc getFieldMapper();
    /**
     * Sets the field mapper, if any, for which this is the column map for.
     * @param mapper field mapper
     */
    public void setFieldMapper(FieldMapperIfc mapper);
    /**
     * Returns the name of the record for which this is the column map for.
     * @return record name
     */
    public String getRecord();
    /**
     * Sets the name of the record for which this is the column map for.
     * @param record record name
     */
    public void setRecord(String record);
    /**
     * Adds the values to the value map that will be used to set the field's value.
     * If the value map order strategy is NOT USE_IN_FIELD_MAPPER set the indicator 
     * to say this map should be used.
     * @param databaseValue value from the database table
     * @param recordValue record value to set the field to
     */
    public void addValueMap(String databaseValue, String recordValue);
    /**
     * Attempts to find the field value using the value of the entity table column value
     * as the key to the value map. If no value is found then return something depending on the 
     * HandleMappingNotFound value.
     * @param databaseValue value from the database table column
     * @param fieldFormat fieldValue for the record field
     * @return integer representing next mapping, success, and continue.
     * @throws ExportFileException
     */
    public int findFieldValueFromValueMap(String databaseValue, FieldFormatIfc fieldFormat) throws ExportFileException;
    
    /**
     * @return whether field values are taken from the value map
     */
    public boolean getValuesFromMap();
    /**
     * @return the columnIndex
     */
    public int getColumnIndex();
    /**
     * @param columnIndex the columnIndex to set
     */
    public void setColumnIndex(int columnIndex);

    /**
     * @return the fieldIndex
     */
    public int getFieldIndex();

    /**
     * @param fieldIndex the fieldIndex to set
     */
    public void setFieldIndex(int fieldIndex);

    /**
     * @return the recordIndex
     */
    public int getRecordIndex();

    /**
     * @param recordIndex the recordIndex to set
     */
    public void setRecordIndex(int recordIndex);
    /**
     * @param notFound how a missing value mapping is handled
     */
    public void setHandleMappingNotFound(int notFound);
    /**
     * @param order the mapping strategy order
     */
    public void setMappingStrategyOrder(int order);
    /**
     * EntityMapper reads this for every column of every row to choose the order of the mapping
     * steps.
     */
    public int getMappingStrategyOrder();

}

package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.mapper.FieldMapper;
import oracle.retail.stores.exportfile.mapper.FieldMapperIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogRecordFormatConstantsIfc;
import oracle.retail.stores.persistence.utility.ARTSDatabaseIfc;
import oracle.retail.stores.xmlreplication.extractor.ReplicationExportException;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;
import oracle.retail.stores.xmlreplication.result.TableIfc;

import org.apache.log4j.Logger;

/**
 * If the item has a matching row in table AS_ITM_UNK, the department number
 * stored there will be used as Department Number.
 */
public class UnknownItemDepartmentMapper extends FieldMapper implements FieldMapperIfc,
        RTLogRecordFormatConstantsIfc, ARTSDatabaseIfc
{
    /**
     * Used only to log failures of the row lookup.
     */
    protected final static Logger logger = Logger.getLogger(UnknownItemDepartmentMapper.class);

    /**
     * Default constructor.
     */
    public UnknownItemDepartmentMapper()
    {
        // Do nothing
    }

    /**
     * If the item has a matching row in table AS_ITM_UNK, the department
     * number stored there will be used as Department Number.
     * <P>
     *
     * @param columnValue the output of source column transformations
     * @param currentRow the row result retrieved
     * @param columnMap specification of how a column maps to the output
     *            file
     * @param field value to be mapped into the field
     * @param record the format of the record being processed
     * @param entity the entity that is being processed
     * @param entityMapper the mapper object used for this entity
     * @return SUCCESS to indicate the map is finished
     * @throws ExportFileException if an error occurs while processing this
     *             field mapper.
     * @see oracle.retail.stores.exportfile.mapper.FieldMapperIfc#map(java.lang.String,
     *      oracle.retail.stores.xmlreplication.result.Row,
     *      oracle.retail.stores.exportfile.mapper.ColumnMapIfc,
     *      oracle.retail.stores.exportfile.formater.FieldFormatIfc,
     *      oracle.retail.stores.exportfile.formater.RecordFormatIfc,
     *      oracle.retail.stores.xmlreplication.result.EntityIfc,
     *      oracle.retail.stores.exportfile.mapper.EntityMapperIfc)
     */
    @Override
    public int map(String columnValue, Row currentRow, ColumnMapIfc columnMap, FieldFormatIfc field,
            RecordFormatIfc record, EntityIfc entity, EntityMapperIfc entityMapper)
            throws ExportFileException
    {
        // The AS_ITM_UNK table is looked up by the line item number held in the column value.
        TableIfc table = entity.getTable("AS_ITM_UNK");
        Row row = null;
        try
        {
            // This takes the first match only; if several unknown-item rows share a line number,
            // only the first one's department is used.
            row = findFirstRowWhere(table, "AI_LN_ITM", columnValue);
        }
        catch(Exception e)
        {
            logger.error("Looking up row in table AS_ITM_UNK: ", e);
            // The error is logged and then rethrown, so one failed lookup stops mapping of this
            // field with an ExportFileException.
            throw new ExportFileException("Looking up row in table AS_ITM_UNK: ", e);
        }
        // With no matching row, the field keeps its existing department value, so items that are
        // not unknown items are left as mapped elsewhere.
        if (row != null)
        {
            try
            {
                // Overwrites the department with the one recorded for the unknown item.
                field.setValue(row.getFieldValueAsString("ID_DPT_POS"));
            }
            catch (ReplicationExportException e)
            {
                // This failure is rethrown without being logged here, unlike the lookup failure
                // above.
                throw new ExportFileException(
                        "Looking up row in table AS_ITM_UNK: ", e);
            }
        }
        // Always 1, whether or not a department was found.
        return ColumnMapIfc.SUCCESS;
    }
}

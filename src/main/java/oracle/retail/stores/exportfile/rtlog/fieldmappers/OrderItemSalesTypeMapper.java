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

import org.apache.log4j.Logger;

/**
 * The purpose of this class is to determine whether a line item has been returned from an order.
 * If the field ItemStatus of the record is already R, mapping continues. Otherwise, when the order
 * item disposition code is 4, the field is set to R and mapping continues.
 */
public class OrderItemSalesTypeMapper extends FieldMapper
                                        implements FieldMapperIfc, RTLogRecordFormatConstantsIfc, ARTSDatabaseIfc
{

    protected static final Logger logger = Logger.getLogger(OrderItemSalesTypeMapper.class);

    @Override
    public int map(String columnValue, Row row, ColumnMapIfc columnMap, FieldFormatIfc field, RecordFormatIfc record,
            EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException
    {

        // Stays NEXT_MAPPING when the status is not "R" and the disposition code is not 4.
        int retValue = ColumnMapIfc.NEXT_MAPPING;

        // If ItemStatus is already "R", this returns SUCCESS without reading the disposition code or
        // changing the field.
        FieldFormatIfc itemStatusField = record.getFieldFormat("ItemStatus");
        //Check if item status is already declared as R
        if(itemStatusField.getValue().equals("R"))
        {
            retValue = ColumnMapIfc.SUCCESS;
        }
        else
        {
            try
            {
                // DP_ORD_LN_ITM must be integer text, otherwise NumberFormatException is thrown.
                int lineItemDispositionCode = Integer.parseInt(row.getFieldValueAsString("DP_ORD_LN_ITM"));
                if(lineItemDispositionCode == ORDER_ITEM_DISPOSITION_SALE)
                {
                    retValue = ColumnMapIfc.SUCCESS;
                    // This sets the field being mapped, which is separate from the ItemStatus
                    // field read above.
                    field.setValue("R");
                }
            }
            catch(ReplicationExportException e)
            {
                throw new ExportFileException("Unable to get order item disposition code from TR_LTM_SLS_RTN_ORD.",e);
            }


        }

        return retValue;
    }
}

package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import java.math.BigDecimal;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.mapper.FieldMapperIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogFieldMapper;
import oracle.retail.stores.exportfile.rtlog.RTLogRecordFormatConstantsIfc;
import oracle.retail.stores.persistence.utility.ARTSDatabaseIfc;
import oracle.retail.stores.xmlreplication.extractor.ReplicationExportException;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

/**
 * <b>TenderPickupAmountMapper.java</b><br><br>
 *
 * This Field Mapper sets the value of the till pickup tender amount Field Format
 * and the tender type.
 *
 */

// ---------------------------------------------------------------------
/**
 *    Sets the value of the till pickup tender amount Field Format
 *    based on whether or not the tender is in an alternate currency.
 */
public class TenderPickupAmountMapper extends RTLogFieldMapper
implements FieldMapperIfc, RTLogRecordFormatConstantsIfc, ARTSDatabaseIfc
{

    // ---------------------------------------------------------------------
    /**
     *    Updates the value of the till pickup tender amount Field Format.
     *    @param columnValue      value of the column from the row
     *    @param row       top row of the xml document
     *    @param columnMap maps the columns to fields
     *    @param field     field to be populated based on result of map
     *    @param record    entire record used for reference only
     *    @param entity  entity that is being populated
     *    @param entityMapper is entity mapper
     *    @return identifies further steps taken by the process of extraction.
     *    @exception ExportFileException thrown if error during mapping
     */
    @Override
    public int map(String columnValue, Row row, ColumnMapIfc columnMap,
            FieldFormatIfc field, RecordFormatIfc record, EntityIfc entity,
            EntityMapperIfc entityMapper) throws ExportFileException
    {
        try
        {
            // The currency check runs first because it selects both the tender type key and the
            // conversion below.
            boolean alternateCurrency = isAlernateCurrency( row, "CD_CNY_TND", entityMapper.getCurrencyAdapter() );

            setTenderType( row, columnMap, record, alternateCurrency );

            // The counted amount is always taken as positive, because a pickup is always flagged N
            // further down.
            BigDecimal countedAmount = new BigDecimal( columnValue ).abs();
            if ( alternateCurrency )
            {
                // Keep the alternate currency amount and convert to the base currency
                FieldFormatIfc ref12 = record.getFieldFormat( "ReferenceNo12" );
                // ReferenceNo12 is reformatted to hold the original foreign amount: a field of
                // length 26 with 4 decimals.
                ref12.setType( FieldFormatIfc.TYPE_IMPLIED_DECIMAL );
                ref12.setDecimalLength( 4 );
                ref12.setLength( 26 );
                ref12.setValue( countedAmount.abs().toString() );
                // Conversion happens after the foreign amount is saved, so ReferenceNo12 keeps the
                // unconverted value.
                countedAmount = entityMapper.getCurrencyAdapter().convertToBaseCurrency( countedAmount );
            }

            field.setValue( countedAmount.abs().toString() );

            FieldFormatIfc sign = record.getFieldFormat( "TenderSign" );
            // A pickup always takes money out of the till, so the sign is N regardless of the
            // amount.
            sign.setValue( "N" );
        }
        catch ( ExportFileException efe )
        {
            // Rethrown unchanged so it is not wrapped a second time by the general handler below.
            throw efe;
        }
        catch ( Exception e )
        {
            logger.error( "Failed mapping till tender pickup. Using default value.", e );
            // Despite the message wording, no default value is used; the failure is rethrown.
            throw new ExportFileException( e.getMessage(), e );
        }

        return ColumnMapIfc.SUCCESS;
    }


    /**
     * Sets the value returned by {@link ColumnMapIfc#findFieldValueFromValueMap(String, FieldFormatIfc)}
     * for the TenderTypeID field.
     * <p>
     * @param row The row that defines this extraction
     * @param columnMap The columnMap that defines a replication
     * @param record The output record
     * @param alternateCurrency Indicates whether the alternate currency is being used
     * @throws ExportFileException whenever the tender type TY_TND can't be found in the row
     */
    protected void setTenderType( Row row, ColumnMapIfc columnMap, RecordFormatIfc record, boolean alternateCurrency )
    throws ExportFileException
    {
        try
        {
            String tenderType = row.getFieldValueAsString( "TY_TND" );
            String valueKey = tenderType;
            if ( alternateCurrency )
            {
                // Alternate-currency tenders use a separate value-map key, e.g. "CASH" becomes
                // "CASHAC".
                valueKey = tenderType + "AC";
            }
            FieldFormatIfc tenderTypeID =  record.getFieldFormat( "TenderTypeID" );
            // The value map writes the result into TenderTypeID directly.
            columnMap.findFieldValueFromValueMap( valueKey, tenderTypeID );
        }
        catch ( ReplicationExportException e )
        {
            throw new ExportFileException( e.getMessage(), e );
        }
    }
}

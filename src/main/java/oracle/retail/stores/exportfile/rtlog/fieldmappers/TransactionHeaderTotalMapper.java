package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import java.math.BigDecimal;

import oracle.retail.stores.common.utility.Util;
import oracle.retail.stores.exportfile.CurrencyAdapterIfc;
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
import oracle.retail.stores.xmlreplication.result.TableIfc;

/**
 * <b>TransactionHeaderTotalMapper.java</b><br><br>
 *
 * This Field Mapper sets the value of the counted amount for the transaction header totals
 *
 */

// ---------------------------------------------------------------------
/**
 *    Sets the current counted amount value for the transaction header totals.
 */
public class TransactionHeaderTotalMapper extends RTLogFieldMapper
    implements FieldMapperIfc, RTLogRecordFormatConstantsIfc, ARTSDatabaseIfc
{
    // ---------------------------------------------------------------------
    /**
     *    Updates the value of the counted amount for the transaction header totals,
     *    If the transaction is for close till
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
        // Every failure is only logged, so the record keeps its previous exportable flag and field
        // values.
        try
        {
            // Only export the totals when the till status is '2'; otherwise
            // the record is not exportable.
            TableIfc table = entity.getTable( "TR_TL_OPN_CL" );
            // Only the first open/close row is read; an empty table throws and is caught below.
            Row opnClsRow = table.getRow( 0 );
            char[] status = opnClsRow.getFieldValueAsString( "SC_TL" ).toCharArray();
            // Only the first character of the status is checked; an empty status string would
            // throw and be caught below.
            if ( status[ 0 ] == '2' )
            {
                boolean alternateCurrency = isAlernateCurrency( row, "LU_CNY_ISSG_CY", entityMapper.getCurrencyAdapter() );

                setTenderType( row, columnMap, record, alternateCurrency );
                // setTenderType may have turned off exporting for CASH sub-tenders; in that case
                // the amount and till are not written.
                if ( record.isExportable() )
                {
                    FieldFormatIfc sign = record.getFieldFormat( "ValueSign" );
                    calculateAndSetCountedAmount( columnValue, row, field, sign, record,
                                                  alternateCurrency, entityMapper.getCurrencyAdapter() );
                    setTillID( row, record );
                }
            }
            else
            {
                // Any till status other than '2' suppresses these totals.
                record.setExportable( false );
            }
        }
        catch (Exception e)
        {
            logger.warn( "Failed mapping Transaction Totals. Using default value.", e );
        }

        return ColumnMapIfc.SUCCESS;
    }

    /**
     * Sets the value returned by {@link ColumnMapIfc#findFieldValueFromValueMap(String, FieldFormatIfc)}
     * for the ReferenceNumber1 field in the transaction header totals.
     * <p>
     * If the tender type TY_TND is CASH and the tender sub type TY_SB_TND is populated
     * then this record is not exportable.
     * <p>
     * In case the boolean alternateCurrency is <code>true</code>
     * then "AC" is appended to the tender type to form the lookup key;
     * for CRDT tenders the tender sub type is used as the lookup key.
     * <p>
     * @param row The row that defines this extraction
     * @param columnMap The columnMap that defines a replication
     * @param record The output record
     * @param alternateCurrency Indicates whether the alternate currency is being used
     * @throws ExportFileException ExportFileException whenever the tender type or sub type can't be found in the row
     */
    protected void setTenderType( Row row, ColumnMapIfc columnMap, RecordFormatIfc record, boolean alternateCurrency )
    throws ExportFileException
    {
        try
        {
            String tenderType = row.getFieldValueAsString( "TY_TND" );
            String tenderSubType = row.getFieldValueAsString( "TY_SB_TND" );
            String valueKey = tenderType;
            FieldFormatIfc ref =  record.getFieldFormat( "ReferenceNumber1" );

            // trim would throw on a null sub type; the ReplicationExportException handler below
            // would not catch that.
            if ( tenderType.equals( "CASH" ) && ( !Util.isEmpty( tenderSubType.trim() ) ) )
            {
                // When the record is skipped, ReferenceNumber1 is left unset.
                record.setExportable( false );
            }
            else
            {
                // Alternate currency takes priority over the CRDT rule, so an alternate-currency
                // credit tender uses "CRDTAC".
                if ( alternateCurrency )
                {
                    valueKey = tenderType + "AC";
                }
                else if ( tenderType.equals( "CRDT" ) )
                {
                    // Credit tenders are looked up by their sub type, so each card type maps on
                    // its own.
                    valueKey = tenderSubType;
                }
                columnMap.findFieldValueFromValueMap( valueKey, ref );
            }
        }
        catch ( ReplicationExportException e )
        {
            throw new ExportFileException( e.getMessage(), e );
        }
    }

    /**
     * Calculates and sets the counted amount for the transaction header totals.  This value is
     * determined by the amount and whether or not the alternate currency is being used.
     * <p>
     * @param columnValue The value that has been mapped from the XML
     * @param row The row that defines this extraction
     * @param field The field that defines the Field Format to set with the tender amount value.
     * @param sign  The field that defines the default sign of the amounts.
     * @param record The output record
     * @param alternateCurrency Indicates whether the alternate currency is being used
     * @param currencyAdapter converts the alternate currency amount to the base currency
     * @throws ExportFileException if the xml value cannot be found in the row.
     */
    protected void calculateAndSetCountedAmount( String columnValue,
                                               Row row,
                                               FieldFormatIfc field,
                                               FieldFormatIfc sign, RecordFormatIfc record,
                                               boolean alternateCurrency,
                                               CurrencyAdapterIfc currencyAdapter)
    throws ExportFileException
    {
        // A non-numeric amount throws NumberFormatException; the caller catches it and only logs
        // it.
        BigDecimal  countedAmount = new BigDecimal( columnValue );
        if ( alternateCurrency )
        {
            FieldFormatIfc ref4 = record.getFieldFormat( "ReferenceNumber4" );
            // ReferenceNumber4 is reformatted to hold the foreign amount as a positive value,
            // length 26 with 4 decimals, before conversion.
            ref4.setType( FieldFormatIfc.TYPE_IMPLIED_DECIMAL );
            ref4.setDecimalLength( 4 );
            ref4.setLength( 26 );
            ref4.setValue( countedAmount.abs().toString() );
            countedAmount = currencyAdapter.convertToBaseCurrency( countedAmount );
        }

        // Check for a negative value
        if ( countedAmount.signum() < 0 )
        {
            sign.setValue( "N" );
        }

        // The magnitude of the base currency amount is written; for example, -40 becomes "40" with
        // ValueSign N.
        field.setValue( countedAmount.abs().toString() );
    }

    /**
     * Sets the value of the Till ID.
     *
     * @param row The row that defines this extraction
     * @param record The output record
     * @throws ExportFileException whenever the value of ID_RPSTY_TND can't be found in the row
     */
    private void setTillID( Row row, RecordFormatIfc record ) throws ExportFileException
    {
        try
        {
            String tillID = row.getFieldValueAsString( "ID_RPSTY_TND" );
            FieldFormatIfc register = record.getFieldFormat( "Register" );
            // The till ID is copied into the Register field without any change.
            register.setValue( tillID );
        }
        catch ( ReplicationExportException e )
        {
            throw new ExportFileException( e.getMessage(), e );
        }
    }
}

package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import oracle.retail.stores.encryption.utility.EncryptionUtility;
import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.mapper.FieldMapper;
import oracle.retail.stores.exportfile.mapper.FieldMapperIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogRecordFormatConstantsIfc;
import oracle.retail.stores.persistence.utility.ARTSDatabaseIfc;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

/**
 * <b>TenderReferenceNoMapper.java</b><br><br>
 *
 * This Field Mapper sets the value of the TransactionTender Reference
 * Fields.
 *
 */

// ---------------------------------------------------------------------
/**
 *    Sets the value of the ReferenceNumber Field Formats
 *    in the TransactionTender Record Format.
 */
public class TenderReferenceNoMapper extends FieldMapper
implements FieldMapperIfc, RTLogRecordFormatConstantsIfc, ARTSDatabaseIfc
{

    // ---------------------------------------------------------------------
    /**
     *    Updates the value of the ReferenceNumber Field Formats in
     *    the TransactionTender Record Format.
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
        // Any failure, including decryption, leaves the three reference fields unset and only logs
        // a warning; it is never thrown.
        try
        {
            // Always use the cipher to decrypt the string
            EncryptionUtility encryptionUtil = EncryptionUtility.getInstance();

            // Get the check account number, sequence number and the personal ID number
            String checkAccountNumber = columnValue;
            // The sequence number is appended directly after the account number, with no
            // separator.
            String checkSequenceNumber = row.getFieldValueAsString( "AI_CHK" );
            // The ID is read in encrypted form and decrypted before it is exported.
            String personalIdNumber = encryptionUtil.getDecryptedPassword(
                row.getFieldValueAsString( "ID_NCRPT_PRSL_AZN" ) );
            // A null type would throw at equals below and be caught by the handler, so no ID is
            // written.
            String personalIdType = row.getFieldValueAsString( "TY_ID_PRSL_RQ" );

            FieldFormatIfc referenceNo10 = record.getFieldFormat( "ReferenceNo10" );
            FieldFormatIfc referenceNo11 = record.getFieldFormat( "ReferenceNo11" );

            // Set the value of ReferenceNo9 by concatenating the checkAccountNumber
            //    and the checkSequenceNumber
            field.setValue( checkAccountNumber + checkSequenceNumber );

            // Check to see if the personalIdType is Drivers License and set ReferenceNo10
            //    with personalIdNumber
            if ( personalIdType.equals( "DriversLicense" ) )
            {
                // Driver's license IDs go to ReferenceNo10; photo credit card IDs go to
                // ReferenceNo11; any other type writes neither.
                referenceNo10.setValue( personalIdNumber );
            }
            else if ( personalIdType.equals( "Photo Credit Card" )  )
            {
                referenceNo11.setValue( personalIdNumber );
            }
        }
        catch (Exception e)
        {
            // The export continues with whatever field values were already present.
            logger.warn( "Failed mapping ReferenceNo9, ReferenceNo10 and " +
                "ReferenceNo11 for TransactionTender. Using default value.", e );
        }

        return ColumnMapIfc.SUCCESS;
    }
}

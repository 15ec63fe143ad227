package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import java.math.BigDecimal;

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
import oracle.retail.stores.xmlreplication.result.TableIfc;

/**
 *
 * This field mapper determines if a null sale constitutes an exchange sale.
 * It is an exchange if the sale return line item table has an entry with a
 * negative quantity for the transaction.
 *
 * In that case the transaction type is mapped to EEXCH and the sub transaction
 * type to EXCH.
 * 
 */
public class ExchangeTransactionTypeMapper extends FieldMapper implements FieldMapperIfc, 
    RTLogRecordFormatConstantsIfc, ARTSDatabaseIfc
{
    /**
     * Executes the exchange field mapping.
     *
     * @return SUCCESS
     * @exception ExportFileException can be thrown during the mapping
     * @see oracle.retail.stores.exportfile.mapper.FieldMapperIfc
     */
    @Override
    public int map(String columnValue, Row row, ColumnMapIfc columnMap,
            FieldFormatIfc field, RecordFormatIfc record,
            EntityIfc entity,
            EntityMapperIfc entityMapper)
    throws ExportFileException
    {
        // The column is treated as the tender amount; a comparison with signum means a value such
        // as 0.00 also counts as zero.
        BigDecimal tenderAmt = new BigDecimal(columnValue);
        String transctionSequenceNumber;
        
        //get the transaction type
        String transactionType = record.getFieldFormat( "TransactionType" ).getValue();
        
        // Evaluate a condition if the tender amount is zero
        // and the transaction is a sale
        if (tenderAmt.signum() == 0 &&
            transactionType.equals("SALE") )
        {
            // Change the nullsale to an exchange
            try
            {
                //inspect the other tables of the entity directly.
                transctionSequenceNumber = row.getFieldValueAsString( "AI_TRN" );
                
                //get the sales return line item information
                TableIfc slsRtnTable = entity.getTable( "TR_LTM_SLS_RTN" );
                
                // This looks in the entity's own return table for rows with the same transaction
                // sequence number.
                Row[] rtnRow = findRowWhere( slsRtnTable, 
                        "AI_TRN", 
                        transctionSequenceNumber );                
                Boolean returnSale = false;
                if (rtnRow.length > 0)
                {
                    //verify return of items within this transaction
                    for (int i=0; i < rtnRow.length; i++)
                    {
                        String negativeQty = 
                            rtnRow[i].getFieldValueAsString( "QU_ITM_LM_RTN_SLS");
                        // One return line with a negative quantity is enough; the search stops at
                        // the first one found.
                        if (Float.parseFloat( negativeQty ) < 0.0f)
                        {
                            returnSale = true;
                            break;
                        }
                    }
                }
                
                //get the transaction row information.
                TableIfc table = entity.getTable( "TR_TRN"  );
                Row[] rows = findRowWhere( table, 
                        "AI_TRN", 
                        transctionSequenceNumber );
                
                if ( rows.length > 0 )
                {
                    // Only the first matching transaction row is examined.
                    Row trnRow = rows[0];
                    //verify the transaction status
                    String transactionStatus = trnRow.getFieldValueAsString( "SC_TRN" );
                    String trainingFlag = trnRow.getFieldValueAsString( "FL_TRG_TRN" );
                    //Determine if an exchange has occured -- ie a transaction with status other
                    //than 3, not in training, containing negative return items.
                    if (!transactionStatus.equals("3") &&
                            !trainingFlag.equals("1") &&
                            returnSale)
                    {
                        FieldFormatIfc subTransactionType = record.getFieldFormat( "SubTransactionType" );
                        field.setValue( "EEXCH" );
                        subTransactionType.setValue( "EXCH" );
                    }
                }
            }
            catch(Exception e)
            {
                String message = "Failed mapping the TransactionType and SubTransctionType for " +
                "an Exchange transction. Using default value.";
                logger.warn(message, e);
                // Despite the wording of the message, nothing falls back to a default; the
                // exception is thrown, and it carries only the cause, which can be null.
                throw new ExportFileException(message, e.getCause());
            }
        }
        return ColumnMapIfc.SUCCESS;
    }
}

package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import java.math.BigDecimal;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.mapper.FieldMapper;
import oracle.retail.stores.exportfile.mapper.FieldMapperIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogMappingResultIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogRecordFormatConstantsIfc;
import oracle.retail.stores.persistence.utility.ARTSDatabaseIfc;
import oracle.retail.stores.xmlreplication.extractor.ReplicationExportException;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;
import oracle.retail.stores.xmlreplication.result.TableIfc;

/**
 * Writes the unit price, Quantity, UOMqty and QuantitySign. It also writes OriginalUnitRetail on
 * the transaction record for this line.
 */
public class ItemPriceMapper extends FieldMapper implements FieldMapperIfc,RTLogRecordFormatConstantsIfc, ARTSDatabaseIfc
{
   public ItemPriceMapper()
   {
      super();
   }

   @Override
   public int map(String columnValue, Row row, ColumnMapIfc columnMap, FieldFormatIfc field, RecordFormatIfc record, EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException
   {
      try{
         String sQty = row.getFieldValueAsString("QU_ITM_LM_RTN_SLS");
         // Both quantity and amount must parse as BigDecimal. A zero quantity makes the
         // non-clearance division below throw ArithmeticException.
         BigDecimal qty = new BigDecimal(sQty);
         BigDecimal amt = new BigDecimal(columnValue);
         BigDecimal promotionDiscount = getPromotionDiscount(row, entity);
         
         RTLogMappingResultIfc results = (RTLogMappingResultIfc)entityMapper.getResults();
         FieldFormatIfc originalUnitRetailPrice = this.getOriginalPriceField(row, results);
         
         boolean isClearanceEligible = isClearanceEligible(row, entity);
         
         // Clearance items post the given amount as the original retail price;
         // otherwise the promotion discount is added back and the unit price
         // is computed, with the original retail price taken from MO_PRN_PRC
         if(isClearanceEligible)
         {
            originalUnitRetailPrice.setValue(amt.toString());
         }
         else
         {
            // Worked example: amount 18.00, discount 1.00, quantity 2 gives 18 + 2 = 20, and 20 /
            // 2 = 10.0000. The unit price is positive with four decimals, and the sign goes to
            // QuantitySign. A clearance amount is written as given, neither divided nor made
            // positive.
            amt = amt.add(promotionDiscount.multiply(qty));
            amt = amt.divide(qty,4,BigDecimal.ROUND_HALF_UP).abs();
            originalUnitRetailPrice.setValue(row.getFieldValueAsString("MO_PRN_PRC"));
         }
         qty = qty.setScale(4, BigDecimal.ROUND_HALF_UP);
         
         FieldFormatIfc qtyField = record.getFieldFormat("Quantity");
         FieldFormatIfc uomQtyField = record.getFieldFormat("UOMqty");
         qtyField.setValue(qty.abs().toString());
         uomQtyField.setValue(qty.abs().toString());

         field.setValue(amt.toString());
         // Only a negative quantity sets QuantitySign; otherwise that field is left untouched.
         if(qty.signum() < 0){
            FieldFormatIfc qtySignField = record.getFieldFormat("QuantitySign");
            qtySignField.setValue("N");
         }
         
      } catch (ReplicationExportException ree){
         throw new ExportFileException(ree.getMessage(), ree.getCause());
      }

      return ColumnMapIfc.SUCCESS;

   }
   
   /******************************************************************************************************************
    * Get the OriginalUnitRetail field so we can populate its Value with original item price (regular retail price)
    *************************************************************************************************************** */
   private FieldFormatIfc getOriginalPriceField(Row row, RTLogMappingResultIfc results) throws ExportFileException
   {
       int line = -1;
       try
       {
           line = Integer.parseInt(row.getFieldValueAsString("AI_LN_ITM"));
       }
       catch (ReplicationExportException ree)
       {
           throw new ExportFileException(ree.getMessage(), ree.getCause());
       }
       // The field belongs to the transaction record for this line, which need not be the record
       // passed to map.
       RecordFormatIfc itemRecord = results.getTransactionRecord(line);
       FieldFormatIfc originalUnitRetailPrice = itemRecord.getFieldFormat("OriginalUnitRetail");
       
       return originalUnitRetailPrice;
   }
   
   /******************************************************************************************************************
    * Given the line item sequence number, we need to get promotion discount from TR_LTM_PRM
    * in case we need to add promoted item price dropped back to item gross price
    *************************************************************************************************************** */
   protected BigDecimal getPromotionDiscount(Row row, EntityIfc entity) throws ReplicationExportException 
   {
       // The first TR_LTM_PRM row with the same AI_LN_ITM supplies MO_MDFR_RT_PRC. With no match,
       // the discount is 0.
       String promotionDiscount = "0";
       // 'row' here refers to TR_LTM_SLS_RTN's Row, whose AI_LN_ITM is a Primary Key
       String sNum = row.getFieldValueAsString("AI_LN_ITM");
       // promoted prices are stored in TR_LTM_PRM, joined by the same Line Item Sequence Number
       TableIfc table = entity.getTable("TR_LTM_PRM");
       for(int i = 0; i < table.getNumberOfRowsRead(); i++) 
       {
           String tempNum = table.getRow(i).getFieldValueAsString("AI_LN_ITM");
           if(sNum.equals(tempNum)) 
           {
               promotionDiscount = table.getRow(i).getFieldValueAsString("MO_MDFR_RT_PRC");
               break;
           }
       }
        
       return new BigDecimal(promotionDiscount);
   }
   
   

    /******************************************************************************************************************
     * Given the line item sequence number, we need to check if an item is tagged with clearance,
     * so we know whether to add back the promotion discount or not
     *************************************************************************************************************** */
   protected boolean isClearanceEligible(Row row, EntityIfc entity) throws ReplicationExportException 
   {
        // Only the first matching row is checked, and only FL_CLRNC equal to "1" counts. With no
        // matching row, the item is not clearance.
        boolean isClearance = false;
        // 'row' here refers to TR_LTM_SLS_RTN's Row, whose AI_LN_ITM is a Primary Key

        String sNum = row.getFieldValueAsString("AI_LN_ITM");
        // clearance state is stored in TR_LTM_SLS_RTN, joined by the same Line Item Sequence Number
        TableIfc table = entity.getTable("TR_LTM_SLS_RTN");
        for(int i = 0; i < table.getNumberOfRowsRead(); i++) 
        {
            String tempNum = table.getRow(i).getFieldValueAsString("AI_LN_ITM");
            if(sNum.equals(tempNum)) 
            {
                isClearance = table.getRow(i).getFieldValueAsString("FL_CLRNC").equals("1");
                break;
            }
        }
        return isClearance;
   }
}

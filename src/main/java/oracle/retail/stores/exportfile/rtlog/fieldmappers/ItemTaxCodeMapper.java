/*
 * Picks the tax code written for a tax line. Manual tax modes take the "ManualTax" entry from the
 * column map's value map. Otherwise the code is looked up by the tax authority id passed as
 * columnValue: in PA_ATHY_TX (TY_RO_PRTY) when FL_TX_INC is not "1", or in RU_TX_GP (NM_RU_TX,
 * matched on both the authority and the row's ID_GP_TX) when it is. If no code is found, or the
 * code found is the literal "DefaultTax" or "ManualTax", the value map supplies the replacement.
 * Lookup and parse failures are rethrown as ExportFileException.
 */
package oracle.retail.stores.exportfile.rtlog.fieldmappers;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.ColumnMapIfc;
import oracle.retail.stores.exportfile.mapper.EntityMapperIfc;
import oracle.retail.stores.exportfile.mapper.FieldMapperIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogRecordFormatConstantsIfc;
import oracle.retail.stores.persistence.utility.ARTSDatabaseIfc;
import oracle.retail.stores.xmlreplication.extractor.ReplicationExportException;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;
import oracle.retail.stores.xmlreplication.result.TableIfc;

import org.apache.log4j.Logger;

/**
 * This field mapper determines and sets the tax code value.
 */
public class ItemTaxCodeMapper extends DiscountAmountMapper implements FieldMapperIfc, RTLogRecordFormatConstantsIfc, ARTSDatabaseIfc
{
    
    protected static final Logger     logger      = Logger.getLogger( ItemTaxCodeMapper.class );
    
    @Override
    public int map( String columnValue /* tax authority id */, Row row, ColumnMapIfc columnMap, FieldFormatIfc field, RecordFormatIfc record, EntityIfc entity, EntityMapperIfc entityMapper) throws ExportFileException
    {
        String taxIncludedStr = null;
        try
        {
            // The flag is read before any branch, so a failed read stops mapping with this fixed
            // message even in manual tax mode.
            taxIncludedStr = row.getFieldValueAsString( "FL_TX_INC" );
        }
        catch( ReplicationExportException e )
        {
            throw new ExportFileException( "Error getting tax inclusive flag.", e );
        }
        boolean codeFound = false;
        
        // Manual mode takes priority over the inclusive and exclusive choice: no table lookup is
        // done, and codeFound is set to true whatever the value map returns.
        if( isTaxManual( row ) )
        {
            columnMap.findFieldValueFromValueMap( "ManualTax", field );
            codeFound = true;
        }
        else
        {
            // Only an exact "1" selects the tax group rule lookup, which also needs the row's
            // ID_GP_TX; any other value uses the authority table alone.
            if( taxIncludedStr.equals( "1" ) )
            {
                codeFound = getInclusiveTaxCode( row, entity, columnValue, field );
            }
            else
            {
                codeFound = getExclusiveTaxCode( entity, columnValue, field );
            }

        }
        
        // Set the tax code to the default if it hasn't already been set.
        if( !codeFound || field.getValue().equals( "DefaultTax" ) )
        {
            // Also reached when a lookup returned the literal text "DefaultTax"; in that case the
            // value map's "DefaultTax" entry overwrites it.
            columnMap.findFieldValueFromValueMap( "DefaultTax", field );
        }
        
        // If the tax code is the "ManualTax" placeholder, replace it with the mapped "ManualTax" value.
        if( field.getValue().equals( "ManualTax" ) )
        {
            // Checked after the default step, so a "DefaultTax" value map entry that itself reads
            // "ManualTax" is also replaced here.
            columnMap.findFieldValueFromValueMap( "ManualTax", field );
        }

        return ColumnMapIfc.SUCCESS;
    }
    
    
    /*
     * Tests the tax mode value for manual tax mode.  The mode is one of:
     *  
     *  Code Value  Field Name                   
     *  -- ------------------------------------
     *    0 TX_MOD_STND                    Tax overrides not allowed                 
     *    1 TX_MOD_TRNL                    Manually entered tax total overrides                                      
     *    2 TX_MOD_ITEM_PRC                Manually entered item price overrides                                     
     *    3 TX_MOD_ATHY                    Manually selected tax authority                                           
     *    4 TX_MOD_GEO                     Manually selected geo code                                                
     *    5 TX_MOD_EXEMPT                  Exemption certificate tax override                                        
     *    6 TX_MOD_FREE                    Tax free transaction override                                             
     * 
     */
    protected boolean isTaxManual( Row row )
        throws ExportFileException
    {
        boolean isManual = false;
        try
        {
        	// TX_MOD must hold an integer; a null or non-numeric value makes parseInt throw, and
        	// the catch below logs and wraps that failure.
        	int taxMode = Integer.parseInt( row.getFieldValueAsString( "TX_MOD" ) );
            switch( taxMode )
            {
                // Six tax-mode constants count as manual; any other value returns false.
                case TAX_MODE_EXEMPT:
                case TAX_MODE_OVERRIDE_AMOUNT:
                case TAX_MODE_OVERRIDE_RATE:
                case TAX_MODE_TOGGLE_OFF:
                case TAX_MODE_TOGGLE_ON:
                case TAX_MODE_NON_TAXABLE:
                    isManual = true;
                    break;
                default:
                    isManual = false;
                    break;
            }
            return isManual;
        }
        catch( Exception e )
        {
            // The broad catch covers both the replication read and the parse, so both failures
            // surface with the same message.
            String message = "Failed to retrieve tax mode field from sale return tax line item table.";
            logger.error( message, e );
            throw new ExportFileException( message, e );
        }
    }

    
    /**
     * Returns false and leaves the field unchanged when the entity has no PA_ATHY_TX table or no
     * row whose ID_ATHY_TX equals the authority id; the caller then applies the default code.
     */
    protected boolean getExclusiveTaxCode( EntityIfc entity, String taxAuthority, FieldFormatIfc field ) throws ExportFileException
    {
        boolean codeFound = false;
        
        try
        {
            TableIfc authTable = entity.getTable( "PA_ATHY_TX" );
            if( authTable != null )
            {
                // Only the first matching row is used; further rows for the same authority are
                // ignored.
                Row authRow = findFirstRowWhere( authTable, "ID_ATHY_TX", taxAuthority );
                if( authRow != null )
                {
                    field.setValue( authRow.getFieldValueAsString( "TY_RO_PRTY" ) );
                    codeFound = true;
                }
            }
            return codeFound;
        }
        catch( ReplicationExportException e )
        {
            // Replication errors keep their own message; any other exception is logged with the
            // authority id before it is wrapped.
            throw new ExportFileException( e.getMessage(), e );
        }
        catch( Exception e )
        {
            String message = "Failed to retrieve row from PA_ATHY_TX for id [" + taxAuthority + "].  " + e.getMessage();
            logger.error( message, e );
            throw new ExportFileException( message, e );
        }
    }
    

    /**
     * Unlike the exclusive lookup, a missing RU_TX_GP table is treated as an error rather than as
     * a not-found result. The method returns false when no rule row has both the authority and the
     * row's tax group.
     */
    protected boolean getInclusiveTaxCode( Row row, EntityIfc entity, String taxAuthority, FieldFormatIfc field ) throws ExportFileException
    {
        boolean codeFound = false;
        // Set to an empty string so the failure message below can still be built when reading
        // ID_GP_TX itself fails.
        String taxGroupID = "";
        try
        {
            taxGroupID = row.getFieldValueAsString( "ID_GP_TX" );
            TableIfc ruleTable = entity.getTable( "RU_TX_GP" );
            if( ruleTable == null )
            {
                String message = "No tax group rule is available for this row in the shipping or line item tax row.";
                logger.error( message );
                throw new ExportFileException( message );
            }
            // All rule rows for the authority are fetched first and then filtered by tax group in
            // the loop. For example, if the authority has rules for groups 1 and 2 and the row is
            // in group 2, the second rule's NM_RU_TX is used.
            Row[] ruleRows = findRowWhere( ruleTable, "ID_ATHY_TX", taxAuthority );
            
            // The !codeFound guard stops at the first rule whose ID_GP_TX matches, so earlier rows
            // win when several match; an empty result skips the loop and returns false.
            for( int i=0; i<ruleRows.length && !codeFound; i++ ){
                String ruleTGID = ruleRows[i].getFieldValueAsString( "ID_GP_TX" );
                if( ruleTGID.equals( taxGroupID ) ){
                    field.setValue( ruleRows[i].getFieldValueAsString( "NM_RU_TX" ) );
                    codeFound = true;
                }
            }

            return codeFound;
        }
        catch( ReplicationExportException e )
        {
            throw new ExportFileException( e.getMessage(), e );
        }
        catch( Exception e )
        {
            String message = "Failed to retrieve row from RU_TX_GP where tax authority = [" + taxAuthority + "] and tax group = [" + taxGroupID + "].  " + e.getMessage();
            logger.error( message, e );
            throw new ExportFileException( message, e );
        }
    }
    
}

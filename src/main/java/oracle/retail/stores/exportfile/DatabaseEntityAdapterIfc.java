/*
 * Reads one entity from the database using a reader catalog and a search, and posts the export
 * outcomes back for a collection of searches paired with result indicators.
 */
package oracle.retail.stores.exportfile;

import java.util.Collection;

import oracle.retail.stores.xmlreplication.extractor.EntityReaderCatalogIfc;
import oracle.retail.stores.xmlreplication.extractor.EntitySearchIfc;
import oracle.retail.stores.xmlreplication.result.EntityIfc;

public interface DatabaseEntityAdapterIfc
{
    EntityIfc getEntity(EntityReaderCatalogIfc readerCatalog, EntitySearchIfc search) 
        throws ExportFileException;
    
    /**
     * The searches collection and the indicators array are passed side by side, and the boolean
     * return reports the outcome of posting.
     */
    boolean postResults(Collection<EntitySearchIfc> searches, ExportResultIndicatorIfc[] indicators);
    
    /**
     * Same as the two-argument form, with an added isSimitExport flag.
     */
    boolean postResults(Collection<EntitySearchIfc> searches, ExportResultIndicatorIfc[] indicators, boolean isSimitExport);


}

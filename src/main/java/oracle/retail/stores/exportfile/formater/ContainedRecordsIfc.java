package oracle.retail.stores.exportfile.formater;

/**
 *  The ContainedRecordsIfc refers to an object that contains zero to many groups of
 *  RecordFormatCatalogIfc objects.
 */
public interface ContainedRecordsIfc
{
	/**
	 * Produces and object duplicate
	 * 
	 * @return The cloned object
	 */
	Object clone();
}

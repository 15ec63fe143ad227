package oracle.retail.stores.exportfile.mapper;

import oracle.retail.stores.exportfile.CurrencyAdapterIfc;
import oracle.retail.stores.exportfile.EncryptionAdapterIfc;
import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.formater.RecordFormatCatalogIfc;
import oracle.retail.stores.xmlreplication.extractor.EntityReaderCatalogIfc;
import oracle.retail.stores.xmlreplication.result.EntityIfc;

/**
 * Contract for mapping the rows of an entity into a record format catalog. setCatalogs must be
 * called before map, and getResults returns the results of the latest map call. The adapters are
 * held here for field mappers, which receive this mapper as the last argument of
 * FieldMapperIfc.map.
 */
public interface EntityMapperIfc
{
    /**
     * Sets the format catalog to be used when mapping an entity to a format catalog
     * @param formatCatalog
     * @param mappingCatalog
     * @param readerCatalog
     * @throws ExportFileException
     */
    void setCatalogs(RecordFormatCatalogIfc formatCatalog, EntityMappingCatalogIfc mappingCatalog, EntityReaderCatalogIfc readerCatalog) throws ExportFileException;
    /**
     * Maps the data in the entity result into the format catalog.
     * @param entity contains the row data that is going to be mapped to the record format catalog.
     * @throws ExportFileException
     */
    void map(EntityIfc entity) throws ExportFileException;
    /**
     * @return the format catalog
     */
    public RecordFormatCatalogIfc getFormatCatalog();
    /**
     * @return mapping results
     */
    public MappingResultIfc getResults();
    /**
     * Set the encryption adapter to be used during the mapping process.
     * @param encryptionAdapter
     */
    public void setEncryptionAdapter(EncryptionAdapterIfc encryptionAdapter);
    /**
     * Returns the encryption adapter used during the mapping process.
     * @return encryptionAdapter
     */
    public EncryptionAdapterIfc getEncryptionAdapter();
    /**
     * Set the currency adapter to be used during the mapping process.
     * @param currencyAdapter
     */
    public void setCurrencyAdapter(CurrencyAdapterIfc currencyAdapter);
    /**
     * Returns the currency adapter used during the mapping process.
     * @return currencyAdapter
     */
    public CurrencyAdapterIfc getCurrencyAdapter();    
}

package oracle.retail.stores.exportfile.mapper;

/**
 * Base of every accessor: keeps the name of the record the accessor returns working record
 * formats for, the key under which EntityMappingCatalog holds it.
 */
public abstract class AbstractAccessor implements AccessorIfc
{
    /**
     * Name of the record this accessor is for.
     */
    protected String recordName = null;

    /**
     * @see oracle.retail.stores.exportfile.mapper.AccessorIfc#getRecordName()
     */
    public String getRecordName()
    {
        // Null until setRecordName is called.
        return recordName;
    }

    /**
     * @see oracle.retail.stores.exportfile.mapper.AccessorIfc#setRecordName(java.lang.String)
     */
    public void setRecordName(String recordName)
    {
        // Must equal the record name used as the key in EntityMappingCatalog, or the accessor is
        // not found under it.
        this.recordName = recordName;
    }
}

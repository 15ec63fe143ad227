/*
 * Contract for a mapping result that records whether a transaction may be exported and is
 * initialized from an entity mapper.
 */
package oracle.retail.stores.exportfile.mapper;

import oracle.retail.stores.exportfile.ExportFileException;

public interface MappingResultIfc
{
    public boolean isTransactionExportable();
    public void setTransactionExportable(boolean transactionAcceptable);
    public void initialize(EntityMapperIfc entityMapper) throws ExportFileException;
}

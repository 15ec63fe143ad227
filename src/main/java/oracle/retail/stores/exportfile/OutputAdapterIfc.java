/*
 * Writes export content to a destination through open, write and close, with cleanupFailure for a
 * failed run and getFileName to report the target.
 */
package oracle.retail.stores.exportfile;

public interface OutputAdapterIfc
{
    
    void open() throws ExportFileException;
    void write(String content, boolean hasRecord) throws ExportFileException;
    void write(char[] content, boolean hasRecord) throws ExportFileException;
    void close() throws ExportFileException;
    /**
     * Unlike the other methods it declares no checked exception, so it can be called from error
     * handling without a nested try.
     */
    void cleanupFailure();
    String getFileName();

}

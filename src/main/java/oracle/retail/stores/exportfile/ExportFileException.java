/*
 * Checked exception for export failures. It carries an optional message and cause, plus a
 * fatalException flag that starts as false.
 */
package oracle.retail.stores.exportfile;

public class ExportFileException extends Exception
{
    private static final long serialVersionUID = 7130625605604519952L;
    protected boolean fatalException = false;

    
    public ExportFileException()
    {
    }
    
    public ExportFileException(String message)
    {
        super(message);
    }
    
    public ExportFileException(String message, Throwable t)
    {
        super(message, t);
    }
    
    public boolean isFatalException()
    {
       return fatalException;
    }

    /**
     * This setter is the only way to change fatalException; no constructor takes it.
     */
    public void setFatalException(boolean exportFailure)
    {
       this.fatalException = exportFailure;
    }
}

// Stand-in for the host interface ProductGroupConstantsIfc: no constant of it is used by this module.
package oracle.retail.stores.domain.stock;

public interface ProductGroupConstantsIfc
{
}

// Stand-in for LitePal's org.litepal.crud.LitePalSupport, the base class of LitePal table beans.
// The app only extends it and calls none of its database methods, so it is empty.
package org.litepal.crud;

public class LitePalSupport {
}

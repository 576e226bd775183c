// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh), which no registry here serves:
// the type handed to the refresh callbacks; the app calls nothing on it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}

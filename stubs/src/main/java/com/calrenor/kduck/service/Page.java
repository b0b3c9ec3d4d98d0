// Stand-in for the kduck framework's Page. The project always lists without paging (page null),
// so it carries nothing.
package com.calrenor.kduck.service;

public class Page {
}

/*
 * Plain holder of public name, enabled, count and value fields, with no Gson annotations.
 */
package com.calrolix.businessbook.model;

public class TaggedValue {
    public String name;
    public boolean enabled;
    public int count;
    public String value;
}

/*
 * Carries one content row: a row type plus five untyped text fields, each with a getter and
 * setter. toJson renders the current values as JSON text.
 */
package com.miveVia.model;

import com.miveVia.enums.ContentRowType;

public class ContentModel {
    ContentRowType contentRow = ContentRowType.UNDEFINED;
    /**
     * Empty-string defaults make an untouched model serialise every field as "" rather than the
     * word null.
     */
    String field1 = "", field2 = "", field3 = "", field4 = "", field5 = "";

    public ContentRowType getContentRow() {
        return contentRow;
    }

    public String getField1() {
        return field1;
    }

    public String getField2() {
        return field2;
    }

    public String getField3() {
        return field3;
    }

    public String getField4() {
        return field4;
    }

    public String getField5() {
        return field5;
    }

    public void setContentRow(ContentRowType contentRow) {
        this.contentRow = contentRow;
    }

    public void setField1(String field1) {
        this.field1 = field1;
    }

    public void setField2(String field2) {
        this.field2 = field2;
    }

    public void setField3(String field3) {
        this.field3 = field3;
    }

    public void setField4(String field4) {
        this.field4 = field4;
    }

    public void setField5(String field5) {
        this.field5 = field5;
    }

    /**
     * Builds the object by string concatenation. Keys come out in a fixed order, contentRow then
     * field1 to field5, and each value is wrapped in quotes exactly as stored. A newline follows
     * the opening brace and the closing one.
     */
    public String toJson()
    {
        return "{" + "\n" +
                "\"contentRow\":" + "\"" + contentRow.getValue() + "\"" +
                ",\"field1\":" + "\"" + field1 + "\"" +
                ",\"field2\":" + "\"" + field2 + "\"" +
                ",\"field3\":" + "\"" + field3 + "\"" +
                ",\"field4\":" + "\"" + field4 + "\"" +
                ",\"field5\":" + "\"" + field5 + "\"}" + "\n";
    }
}

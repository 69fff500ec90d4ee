// The page-turn styles of the document reader, keyed by the value the "pref_document_reading_mode" preference holds.
package com.belteza.common.viewpagertransformers;

public enum TransformerType {
    HORIZONTAL("horizontal"),
    VERTICAL("vertical");

    private final String value;

    TransformerType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** The type for a preference value; an unknown or missing value gives HORIZONTAL. */
    public static TransformerType fromValue(String value) {
        for (TransformerType type : values())
            if (type.value.equals(value))
                return type;
        return HORIZONTAL;
    }
}

/*
 * Conference sections, each with a display code and a number that matches the value stored in the
 * database section column.
 */
package org.talvalio.solit.model;

public enum Section {
    SECTION_A(1, "A"), SECTION_B(2, "B"),
    SECTION_C(3, "C"), SECTION_ALL(4,"ALL");

    private String code;
    private int number;

    Section(int number, String code) {
        this.code = code;
        this.number = number;
    }

    public String getCode() {
        return code;
    }
    public int getNumber(){
        return number;
    }
    /**
     * Maps a stored number back to its constant, for example 2 gives SECTION_B; any number outside
     * 1 to 4 returns null.
     */
    public static Section getSectionByNumber(int number){
        Section sectionByNumber = null;
        switch (number) {
            case 1:
                sectionByNumber = SECTION_A;
                break;
            case 2:
                sectionByNumber = SECTION_B;
                break;
            case 3:
                sectionByNumber = SECTION_C;
                break;
            case 4:
                sectionByNumber = SECTION_ALL;
                break;
        }
        return sectionByNumber;
    }
}

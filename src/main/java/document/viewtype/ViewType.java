/*
 * Maps view-type name strings to view factory instances and finds a factory by its name. Each of
 * the 136 constants creates its factory once, when the enum class initializes. findFactory then
 * returns that same instance on every call, so all callers asking for one name share one factory
 * object. Every imported factory class is instantiated by exactly one constant. The number in a
 * constant's name often differs from the number in its factory's class name, so the only pairing
 * is the one each constant line states.
 */
package document.viewtype;

import app.cells.BaseViewFactory;
import app.cells.Heading22ViewFactory;
import app.cells.Heading23ViewFactory;
import app.cells.Heading24ViewFactory;
import app.cells.Heading25ViewFactory;
import app.cells.Heading26ViewFactory;
import app.cells.Heading27ViewFactory;
import app.cells.Heading28ViewFactory;
import app.cells.Heading29ViewFactory;
import app.cells.Heading2ViewFactory;
import app.cells.Heading30ViewFactory;
import app.cells.Heading31ViewFactory;
import app.cells.Heading32ViewFactory;
import app.cells.Heading33ViewFactory;
import app.cells.Heading34ViewFactory;
import app.cells.Heading35ViewFactory;
import app.cells.Heading36ViewFactory;
import app.cells.Heading37ViewFactory;
import app.cells.Heading38ViewFactory;
import app.cells.Heading39ViewFactory;
import app.cells.Heading3ViewFactory;
import app.cells.Heading40ViewFactory;
import app.cells.ImageResourceCell;
import app.cells.LayoutInflateCell;
import app.cells.BulletListViewFactory1;
import app.cells.BulletListViewFactory2;
import app.cells.BulletListViewFactory3;
import app.cells.BulletListViewFactory4;
import app.cells.BulletListViewFactory5;
import app.cells.BulletListViewFactory6;
import app.cells.BulletListViewFactory7;
import app.cells.BulletListViewFactory8;
import app.cells.BulletListViewFactory9;
import app.cells.BulletListViewFactory10;
import app.cells.EmptyCellEight;
import app.cells.EmptyCellFive;
import app.cells.EmptyCellFour;
import app.cells.EmptyCellNine;
import app.cells.EmptyCellOne;
import app.cells.EmptyCellSeven;
import app.cells.EmptyCellSix;
import app.cells.EmptyCellThree;
import app.cells.EmptyCellTwo;
import app.cells.EmptyViewFactory1;
import app.cells.EmptyViewFactory2;
import app.cells.EmptyViewFactory3;
import app.cells.PrimaryViewFactory1;
import app.cells.PrimaryViewFactory2;
import app.cells.PrimaryViewFactory3;
import app.cells.PrimaryViewFactory4;
import app.cells.PrimaryViewFactory5;
import app.cells.PrimaryViewFactory6;
import app.cells.PrimaryViewFactory7;
import app.cells.PrimaryViewFactory8;
import app.cells.PrimaryViewFactory9;
import app.cells.PrimaryViewFactory10;
import app.cells.PrimaryViewFactory11;
import app.cells.PrimaryViewFactory12;
import app.cells.PrimaryViewFactory13;
import app.cells.PrimaryViewFactory14;
import app.cells.PrimaryViewFactory15;
import app.cells.PrimaryViewFactory16;
import app.cells.PrimaryViewFactory17;
import app.cells.RowLinearViewFactory;
import app.cells.RowRelativeViewFactory;
import app.cells.SecondaryViewFactory1;
import app.cells.SecondaryViewFactory2;
import app.cells.SecondaryViewFactory3;
import app.cells.SecondaryViewFactory4;
import app.cells.SecondaryViewFactory5;
import app.cells.SecondaryViewFactory6;
import app.cells.SecondaryViewFactory7;
import app.cells.SecondaryViewFactory8;
import app.cells.SecondaryViewFactory9;
import app.cells.SecondaryViewFactory10;
import app.cells.SecondaryViewFactory11;
import app.cells.SecondaryViewFactory12;
import app.cells.SecondaryViewFactory13;
import app.cells.SecondaryViewFactory14;
import app.cells.SecondaryViewFactory15;
import app.cells.SecondaryViewFactory16;
import app.cells.SecondaryViewFactory17;
import app.cells.Text1ViewFactory;
import app.cells.Text10ViewFactory;
import app.cells.Text11ViewFactory;
import app.cells.Text12ViewFactory;
import app.cells.Text13ViewFactory;
import app.cells.Text14ViewFactory;
import app.cells.Text15ViewFactory;
import app.cells.Text16ViewFactory;
import app.cells.Text17ViewFactory;
import app.cells.Text18ViewFactory;
import app.cells.Text19ViewFactory;
import app.cells.Text20ViewFactory;
import app.cells.Text21ViewFactory;
import app.cells.Text22ViewFactory;
import app.cells.Text23ViewFactory;
import app.cells.Text24ViewFactory;
import app.cells.Text25ViewFactory;
import app.cells.Text26ViewFactory;
import app.cells.Text27ViewFactory;
import app.cells.Text28ViewFactory;
import app.cells.Text29ViewFactory;
import app.cells.VerticalLine1ViewFactory;
import app.cells.VerticalLine2ViewFactory;
import app.cells.VerticalLine3ViewFactory;
import app.cells.VerticalLine4ViewFactory;
import app.cells.VerticalLine5ViewFactory;
import app.cells.VerticalLine6ViewFactory;
import app.cells.VerticalLine7ViewFactory;
import app.cells.VerticalLine8ViewFactory;
import app.cells.VerticalLine9ViewFactory;
import app.cells.VerticalLine10ViewFactory;
import app.cells.ViewActionCellOne;
import app.cells.ViewActionCellTwo;
import app.cells.ViewActionCellThree;
import app.cells.ViewActionCellFour;
import app.cells.ViewActionCellFive;
import app.cells.ViewActionCellSix;
import app.cells.ViewActionCellSeven;
import app.cells.ViewActionCellEight;
import app.cells.ViewActionCellNine;
import app.cells.ViewActionCellTen;
import app.cells.ViewActionCellEleven;
import app.cells.ViewActionCellTwelve;
import app.cells.ViewCommandCellOne;
import app.cells.ViewCommandCellTwo;
import app.cells.ViewCommandCellThree;
import app.cells.ViewCommandCellFour;
import app.cells.ViewCommandCellFive;
import app.cells.ViewCommandCellSix;
import app.cells.ViewCommandCellSeven;
import app.cells.ViewCommandCellEight;
import app.cells.ViewCommandCellNine;
import app.cells.ViewCommandCellTen;
import app.cells.ViewCommandCellEleven;
import app.cells.ViewCommandCellTwelve;

/**
 * values() lists the constants in this declaration order, which is the order findFactory scans. No
 * two stored strings repeat, so reordering never changes a lookup result, but it does change
 * ordinal().
 */
public enum ViewType {

    ROW_RELATIVE("ROW_RELATIVE", new RowRelativeViewFactory()),

    ROW_LINEAR("ROW_LINEAR", new RowLinearViewFactory()),

    /**
     * EmptyCellNine appears only here. The other eight EmptyCell classes back PAGE_NUMBER and
     * HORIZONTAL_LINE3 through HORIZONTAL_LINE9.
     */
    ROW_FLEX("ROW_FLEX", new EmptyCellNine()),

    LAYOUT("LAYOUT", new LayoutInflateCell()),

    /**
     * HEADING_1 holds ViewCommandCellTen, so HEADING_11 to HEADING_21 below run One to Nine and
     * then jump to Eleven and Twelve. Each of the twelve ViewCommandCell classes is used once.
     */
    HEADING_1("HEADING_1", new ViewCommandCellTen()),

    /**
     * Only HEADING_2, HEADING_3 and HEADING_22 to HEADING_40 use a HeadingViewFactory class whose
     * number equals the heading number.
     */
    HEADING_2("HEADING_2", new Heading2ViewFactory()),

    HEADING_3("HEADING_3", new Heading3ViewFactory()),

    /**
     * HEADING_4 to HEADING_10 take PrimaryViewFactory10 and 12 to 17. HEADING_41 to HEADING_50
     * take 1 to 9 and 11. Together the two runs cover all seventeen PrimaryViewFactory classes
     * once each.
     */
    HEADING_4("HEADING_4", new PrimaryViewFactory10()),

    HEADING_5("HEADING_5", new PrimaryViewFactory12()),

    HEADING_6("HEADING_6", new PrimaryViewFactory13()),

    HEADING_7("HEADING_7", new PrimaryViewFactory14()),

    HEADING_8("HEADING_8", new PrimaryViewFactory15()),

    HEADING_9("HEADING_9", new PrimaryViewFactory16()),

    HEADING_10("HEADING_10", new PrimaryViewFactory17()),

    HEADING_11("HEADING_11", new ViewCommandCellOne()),

    HEADING_12("HEADING_12", new ViewCommandCellTwo()),

    HEADING_13("HEADING_13", new ViewCommandCellThree()),

    HEADING_14("HEADING_14", new ViewCommandCellFour()),

    HEADING_15("HEADING_15", new ViewCommandCellFive()),

    HEADING_16("HEADING_16", new ViewCommandCellSix()),

    HEADING_17("HEADING_17", new ViewCommandCellSeven()),

    HEADING_18("HEADING_18", new ViewCommandCellEight()),

    HEADING_19("HEADING_19", new ViewCommandCellNine()),

    HEADING_20("HEADING_20", new ViewCommandCellEleven()),

    HEADING_21("HEADING_21", new ViewCommandCellTwelve()),

    HEADING_22("HEADING_22", new Heading22ViewFactory()),

    HEADING_23("HEADING_23", new Heading23ViewFactory()),

    HEADING_24("HEADING_24", new Heading24ViewFactory()),

    HEADING_25("HEADING_25", new Heading25ViewFactory()),

    HEADING_26("HEADING_26", new Heading26ViewFactory()),

    HEADING_27("HEADING_27", new Heading27ViewFactory()),

    HEADING_28("HEADING_28", new Heading28ViewFactory()),

    HEADING_29("HEADING_29", new Heading29ViewFactory()),

    HEADING_30("HEADING_30", new Heading30ViewFactory()),

    HEADING_31("HEADING_31", new Heading31ViewFactory()),

    HEADING_32("HEADING_32", new Heading32ViewFactory()),

    HEADING_33("HEADING_33", new Heading33ViewFactory()),

    HEADING_34("HEADING_34", new Heading34ViewFactory()),

    HEADING_35("HEADING_35", new Heading35ViewFactory()),

    HEADING_36("HEADING_36", new Heading36ViewFactory()),

    HEADING_37("HEADING_37", new Heading37ViewFactory()),

    HEADING_38("HEADING_38", new Heading38ViewFactory()),

    HEADING_39("HEADING_39", new Heading39ViewFactory()),

    HEADING_40("HEADING_40", new Heading40ViewFactory()),

    HEADING_41("HEADING_41", new PrimaryViewFactory1()),

    HEADING_42("HEADING_42", new PrimaryViewFactory2()),

    HEADING_43("HEADING_43", new PrimaryViewFactory3()),

    HEADING_44("HEADING_44", new PrimaryViewFactory4()),

    HEADING_45("HEADING_45", new PrimaryViewFactory5()),

    HEADING_46("HEADING_46", new PrimaryViewFactory6()),

    HEADING_47("HEADING_47", new PrimaryViewFactory7()),

    HEADING_48("HEADING_48", new PrimaryViewFactory8()),

    HEADING_49("HEADING_49", new PrimaryViewFactory9()),

    HEADING_50("HEADING_50", new PrimaryViewFactory11()),

    /**
     * TEXT_1 and TEXT_10 to TEXT_29 are the only text constants whose factory class carries their
     * own number.
     */
    TEXT_1("TEXT_1", new Text1ViewFactory()),

    /**
     * TEXT_2 and TEXT_3 take SecondaryViewFactory1 and 12. TEXT_30 to TEXT_39 take 2 to 11, and
     * TEXT_40 to TEXT_44 take 13 to 17, which accounts for all seventeen.
     */
    TEXT_2("TEXT_2", new SecondaryViewFactory1()),

    TEXT_3("TEXT_3", new SecondaryViewFactory12()),

    /**
     * TEXT_4 to TEXT_9 take ViewActionCellSix and Eight to Twelve. That leaves One to Five and
     * Seven for TEXT_45 to TEXT_50.
     */
    TEXT_4("TEXT_4", new ViewActionCellSix()),

    TEXT_5("TEXT_5", new ViewActionCellEight()),

    TEXT_6("TEXT_6", new ViewActionCellNine()),

    TEXT_7("TEXT_7", new ViewActionCellTen()),

    TEXT_8("TEXT_8", new ViewActionCellEleven()),

    TEXT_9("TEXT_9", new ViewActionCellTwelve()),

    TEXT_10("TEXT_10", new Text10ViewFactory()),

    TEXT_11("TEXT_11", new Text11ViewFactory()),

    TEXT_12("TEXT_12", new Text12ViewFactory()),

    TEXT_13("TEXT_13", new Text13ViewFactory()),

    TEXT_14("TEXT_14", new Text14ViewFactory()),

    TEXT_15("TEXT_15", new Text15ViewFactory()),

    TEXT_16("TEXT_16", new Text16ViewFactory()),

    TEXT_17("TEXT_17", new Text17ViewFactory()),

    TEXT_18("TEXT_18", new Text18ViewFactory()),

    TEXT_19("TEXT_19", new Text19ViewFactory()),

    TEXT_20("TEXT_20", new Text20ViewFactory()),

    TEXT_21("TEXT_21", new Text21ViewFactory()),

    TEXT_22("TEXT_22", new Text22ViewFactory()),

    TEXT_23("TEXT_23", new Text23ViewFactory()),

    TEXT_24("TEXT_24", new Text24ViewFactory()),

    TEXT_25("TEXT_25", new Text25ViewFactory()),

    TEXT_26("TEXT_26", new Text26ViewFactory()),

    TEXT_27("TEXT_27", new Text27ViewFactory()),

    TEXT_28("TEXT_28", new Text28ViewFactory()),

    TEXT_29("TEXT_29", new Text29ViewFactory()),

    TEXT_30("TEXT_30", new SecondaryViewFactory2()),

    TEXT_31("TEXT_31", new SecondaryViewFactory3()),

    TEXT_32("TEXT_32", new SecondaryViewFactory4()),

    TEXT_33("TEXT_33", new SecondaryViewFactory5()),

    TEXT_34("TEXT_34", new SecondaryViewFactory6()),

    TEXT_35("TEXT_35", new SecondaryViewFactory7()),

    TEXT_36("TEXT_36", new SecondaryViewFactory8()),

    TEXT_37("TEXT_37", new SecondaryViewFactory9()),

    TEXT_38("TEXT_38", new SecondaryViewFactory10()),

    TEXT_39("TEXT_39", new SecondaryViewFactory11()),

    TEXT_40("TEXT_40", new SecondaryViewFactory13()),

    TEXT_41("TEXT_41", new SecondaryViewFactory14()),

    TEXT_42("TEXT_42", new SecondaryViewFactory15()),

    TEXT_43("TEXT_43", new SecondaryViewFactory16()),

    TEXT_44("TEXT_44", new SecondaryViewFactory17()),

    /**
     * Starts the ViewActionCell numbers that TEXT_4 to TEXT_9 skipped. Six is missing from this
     * run because TEXT_4 holds it.
     */
    TEXT_45("TEXT_45", new ViewActionCellOne()),

    TEXT_46("TEXT_46", new ViewActionCellTwo()),

    TEXT_47("TEXT_47", new ViewActionCellThree()),

    TEXT_48("TEXT_48", new ViewActionCellFour()),

    TEXT_49("TEXT_49", new ViewActionCellFive()),

    TEXT_50("TEXT_50", new ViewActionCellSeven()),

    IMAGE("IMAGE", new ImageResourceCell()),

    /**
     * Bullet numbers are shifted by one: BULLET_n uses BulletListViewFactory n+1 for n from 1 to
     * 9, so BULLET_3 gets BulletListViewFactory4. BULLET_10 wraps around to
     * BulletListViewFactory1.
     */
    BULLET_1("BULLET_1", new BulletListViewFactory2()),

    BULLET_2("BULLET_2", new BulletListViewFactory3()),

    BULLET_3("BULLET_3", new BulletListViewFactory4()),

    BULLET_4("BULLET_4", new BulletListViewFactory5()),

    BULLET_5("BULLET_5", new BulletListViewFactory6()),

    BULLET_6("BULLET_6", new BulletListViewFactory7()),

    BULLET_7("BULLET_7", new BulletListViewFactory8()),

    BULLET_8("BULLET_8", new BulletListViewFactory9()),

    BULLET_9("BULLET_9", new BulletListViewFactory10()),

    BULLET_10("BULLET_10", new BulletListViewFactory1()),

    PAGE_NUMBER("PAGE_NUMBER", new EmptyCellEight()),

    /**
     * HORIZONTAL_LINE1 and 2 use EmptyViewFactory2 and 3, and HORIZONTAL_LINE3 to 9 use
     * EmptyCellOne to Seven. So HORIZONTAL_LINE5 gets EmptyCellThree, and HORIZONTAL_LINE10 takes
     * EmptyViewFactory1.
     */
    HORIZONTAL_LINE1("HORIZONTAL_LINE1", new EmptyViewFactory2()),

    HORIZONTAL_LINE2("HORIZONTAL_LINE2", new EmptyViewFactory3()),

    HORIZONTAL_LINE3("HORIZONTAL_LINE3", new EmptyCellOne()),

    HORIZONTAL_LINE4("HORIZONTAL_LINE4", new EmptyCellTwo()),

    HORIZONTAL_LINE5("HORIZONTAL_LINE5", new EmptyCellThree()),

    HORIZONTAL_LINE6("HORIZONTAL_LINE6", new EmptyCellFour()),

    HORIZONTAL_LINE7("HORIZONTAL_LINE7", new EmptyCellFive()),

    HORIZONTAL_LINE8("HORIZONTAL_LINE8", new EmptyCellSix()),

    HORIZONTAL_LINE9("HORIZONTAL_LINE9", new EmptyCellSeven()),

    HORIZONTAL_LINE10("HORIZONTAL_LINE10", new EmptyViewFactory1()),

    VERTICAL_LINE1("VERTICAL_LINE1", new VerticalLine1ViewFactory()),

    VERTICAL_LINE2("VERTICAL_LINE2", new VerticalLine2ViewFactory()),

    VERTICAL_LINE3("VERTICAL_LINE3", new VerticalLine3ViewFactory()),

    VERTICAL_LINE4("VERTICAL_LINE4", new VerticalLine4ViewFactory()),

    VERTICAL_LINE5("VERTICAL_LINE5", new VerticalLine5ViewFactory()),

    VERTICAL_LINE6("VERTICAL_LINE6", new VerticalLine6ViewFactory()),

    VERTICAL_LINE7("VERTICAL_LINE7", new VerticalLine7ViewFactory()),

    VERTICAL_LINE8("VERTICAL_LINE8", new VerticalLine8ViewFactory()),

    VERTICAL_LINE9("VERTICAL_LINE9", new VerticalLine9ViewFactory()),

    /**
     * findFactory matches the string argument, not the constant name. A new constant can be found
     * only by the text given in its own first argument.
     */
    VERTICAL_LINE10("VERTICAL_LINE10", new VerticalLine10ViewFactory());

    /**
     * Set only in the constructor, so each constant keeps the factory created at enum
     * initialization. Any state inside that factory is shared by every lookup of this name.
     */
    private BaseViewFactory abstractViewFactory;
    /**
     * This is the key findFactory compares. The constructor does not check it, and every constant
     * here sets it to its own name.
     */
    private String viewType;

    /**
     * Enum constructors run once per constant during class initialization, so each new-factory
     * expression above runs once.
     */
    ViewType(String viewType, BaseViewFactory abstractViewFactory) {
        this.viewType = viewType;
        this.abstractViewFactory = abstractViewFactory;
    }

    // Returns null when no view type has the given name.
    public static BaseViewFactory findFactory(String type) {

        // Stays null if no stored string matches, and the final expression then returns null.
        ViewType selectedViewType = null;

        // values() returns a new array on each call, so every lookup copies all 136 constants
        // before scanning them.
        ViewType[] viewTypes = values();

        // Scans in declaration order, one check per constant until a match. For example, "TEXT_3"
        // passes the 4 row and layout constants and the 50 headings and matches on the 57th check,
        // yielding the SecondaryViewFactory12 instance.
        for (ViewType viewType : viewTypes) {
            // equals is called on the stored string, so a null argument compares false for every
            // constant and yields null instead of throwing. Matching is exact and case-sensitive,
            // so "text_3" finds nothing.
            if (viewType.viewType.equals(type)) {
                selectedViewType = viewType;
                break;
            }
        }
        // Returns the stored instance itself, not a copy, so any change made to it is seen by
        // later lookups of the same name.
        return (selectedViewType != null) ? selectedViewType.abstractViewFactory : null;
    }
}

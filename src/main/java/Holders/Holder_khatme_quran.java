package Holders;

/**
 * One khatm (a reading of the whole Quran) in FragmentKhatmeQuran's list.
 */
public class Holder_khatme_quran {
}

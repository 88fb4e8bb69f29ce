package unnamed;

/** Listeners of the colour-type list. */
public interface ColorSelectListener {

    interface ExpandListener {
        /** The item at this position was expanded. */
        void onExpandPosChanged(int position);
    }
}

package com.rensabex.cmd;

/**
 * Bits of the note edit flag that the engine reports to the note setting panel.
 */
public enum NoteEditType {
    kNoteEditMode(1),
    kNoteEditCopy(2),
    kNoteEditErase(4),
    kNoteEditColor(8),
    kNoteEditTextColor(16),
    kNoteEditLineWeigth(32),
    kNoteEditText(64),
    kNoteEditPicture(128);

    private final int value;

    NoteEditType(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }
}

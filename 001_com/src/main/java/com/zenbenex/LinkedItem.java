/*
 * A check-box tree node tied to an OptionsPanel2 and an optional subject; its initial checked
 * state is read from the owner's check model, and a null subject starts unchecked.
 */
package com.zenbenex;

class LinkedItem extends CheckBoxTreeNode
{
    private InternedString subject;

    final OptionsPanel2 owner;

    public LinkedItem(final OptionsPanel2 owner, final InternedString subject, final String text) {
        super(text, (subject != null) ? owner.getCheckModel().isChecked(subject, false) : false);
        this.owner = owner;
        this.subject = subject;
    }

    public InternedString getSubject() {
        return this.subject;
    }
}

/*
 * Holds per-item settings and serializes them through ArrayUtil. Depth, score, count and weight
 * live in a shared FloatPrefs. There are three Annotated slots, an optional Border2 kind, a label,
 * a tag and two flags. collectCounts and collectCountsAt pick one Annotated slot, fall back to a
 * parameter or a Rules lookup, and resolve entries 0 to 2 into an int[3]. Most methods take a
 * separate path when Flags.alternate is set.
 */
package app.core;

import com.zenbenex.Flags;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.ObjectStreamException;

public final class Settings
    implements Externalizable
{
  /**
   * Package-visible so other app.core classes share it; the depth, score, count and weight
   * accessors map to its level, threshold, count and scale fields.
   */
  final FloatPrefs values = new FloatPrefs();
  private String label = null;
  /**
   * Starts as Annotated.DEFAULT, unlike the other two slots, which start null.
   */
  private Annotated first = Annotated.DEFAULT;
  private Annotated second = null;
  private Annotated third = null;
  private Border2 kind = null;
  private String tag = null;
  private boolean flagA = false;
  private boolean flagB = false;

  public int getDepth() {
    return this.values.level;
  }

  public void setDepth(int depth) {
    this.values.level = depth;
  }

  public Float getScore() {
    return this.values.threshold;
  }

  public void setScore(Float score) {
    this.values.threshold = score;
  }

  public int getCount() {
    return this.values.count;
  }

  public void setCount(int count) {
    this.values.count = count;
  }

  public Float getWeight() {
    return this.values.scale;
  }

  public void setWeight(Float weight) {
    this.values.scale = weight;
  }

  /**
   * An explicit kind is returned as is. When none is set and Flags.alternate is off, one is
   * derived: FORCED for an override, then STANDARD if flagA is set, AUTOMATIC when
   * Rules.isAutomatic(), otherwise STANDARD.
   */
  public Border2 resolveKind(boolean isOverride) {
    if ((!(Flags.alternate)) && (this.kind == null)) {
      if (isOverride)
        return Border2.FORCED;
      if (this.flagA)
        return Border2.STANDARD;
      if (Rules.isAutomatic())
        return Border2.AUTOMATIC;
      return Border2.STANDARD;
    }
    return this.kind;
  }

  public Border2 getKind() {
    return this.kind;
  }

  public void setKind(Border2 kind)
  {
    this.kind = kind;
  }

  public Annotated getThird() {
    return this.third;
  }

  public void setThird(Annotated third) {
    this.third = third;
  }

  /**
   * In normal mode a null slot is never failed, and a non-empty slot counts as failed; in
   * alternate mode the result is isEmpty() itself.
   */
  boolean hasFailedThird() {
    if ((!(Flags.alternate)) && (this.third == null)) {
      return false;
    }
    boolean empty = this.third.isEmpty();
    if (Flags.alternate)
      return empty;
    return (!(empty));
  }

  /**
   * Passed means the stored slot reports isEnabled(); a null slot gives false in normal mode.
   */
  boolean hasPassedThird() {
    if ((!(Flags.alternate)) && (this.third == null)) {
      return false;
    }
    return (this.third.isEnabled());
  }

  public Annotated getSecond() {
    return this.second;
  }

  public void setSecond(Annotated second) {
    this.second = second;
  }

  boolean hasFailedSecond() {
    if ((!(Flags.alternate)) && (this.second == null)) {
      return false;
    }
    boolean empty = this.second.isEmpty();
    if (Flags.alternate)
      return empty;
    return (!(empty));
  }

  boolean hasPassedSecond() {
    if ((!(Flags.alternate)) && (this.second == null)) {
      return false;
    }
    return (this.second.isEnabled());
  }

  public Annotated getFirst() {
    return this.first;
  }

  public void setFirst(Annotated first) {
    // In normal mode null is stored without validation; a non-null value must pass validate()
    // first, and if validate() throws, the old value stays.
    if (!(Flags.alternate)) {
      if (first != null)
        first.validate();
    }
    else first.validate();
    this.first = first;
  }

  public String getLabel() {
    return this.label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getTag() {
    return this.tag;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  public boolean isFlagA() {
    return this.flagA;
  }

  public void setFlagA(boolean flagA) {
    this.flagA = flagA;
  }

  public boolean isFlagB()
  {
    return this.flagB;
  }

  public void setFlagB(boolean flagB) {
    this.flagB = flagB;
  }

  /**
   * Chooses second when secondary is true, else third, and falls back to annotated when that slot
   * is null or empty. Returns null when the fallback is also null or empty. Otherwise each of
   * entries 0..2 is resolved against settingsScore and tree. Example: entries {A, null, C} give
   * {A.resolve(..), -2147471302, C.resolve(..)}.
   */
  int[] collectCounts(TreeNode2 tree, Annotated annotated, int settingsScore, boolean secondary)
  {
    Annotated chosen = (secondary) ? this.second : this.third;
    int[] counts;
    // Here the result only signals emptiness by its length: 1 when chosen is empty, 0 otherwise.
    if (Flags.alternate)
    {
      counts = new int[(chosen.isEmpty()) ? 1 : 0];
      chosen.getEntry(0);
      return counts;
    }
    if ((chosen == null) || (chosen.isEmpty())) {
      chosen = annotated;
    }
    if (chosen == null)
      return null;
    if (chosen.isEmpty())
      return null;
    counts = new int[3];

    for (int i = 0; 
      i <= 2; ++i) {
      int count = 0;
      Border2 inheritedSetting = chosen.getEntry(i);
      if (inheritedSetting == null) {
        count = -2147471302;
      }
      else {
        count = inheritedSetting.resolve(settingsScore, tree, null);
      }
      counts[i] = count;
    }
    return counts;
  }

  /**
   * nodeScore below 2 selects second, so nodeScore 1 uses second and 2 uses third. If that slot is
   * null or empty, value is null or empty, and bounds is present, Rules.lookup supplies a setting
   * one score deeper. Entries 0..2 are then resolved against currentScore.
   */
  int[] collectCountsAt(TreeNode2 tree, Node2 bounds, Annotated value, Node2 node, String contextName, int currentScore, int nodeScore, boolean accountForSynnetics)
  {
    Annotated inheritedSetting = (nodeScore < 2) ? this.second : this.third;
    int[] counts;

    if (Flags.alternate) {
      inheritedSetting.isEnabled();
      counts = new int[3];
      inheritedSetting.getEntry(0);
      return counts;
    }

    // Taken before the lookup can replace inheritedSetting, so it reflects only the stored slot.
    boolean collectInTree = (inheritedSetting != null) && (inheritedSetting.isEnabled());

    // value only decides whether a lookup is needed
    if (((inheritedSetting == null) || (inheritedSetting.isEmpty()))
      && ((value == null) || (value.isEmpty())) && (bounds != null))
    {
      inheritedSetting = Rules.lookup(bounds, node, nodeScore + 1, contextName, accountForSynnetics);
    }
    // With nothing found, null is returned unless the stored slot was enabled; in that case the
    // fixed triple {0, 0, -2147471302} is returned.
    if (inheritedSetting == null)
    {
      if (!(collectInTree))
        return null;
      counts = new int[3];

      counts[0] = 0;
      counts[1] = 0;
      counts[2] = -2147471302;
      return counts;
    }

    counts = new int[3];
    for (int i = 0; 
      i <= 2; ++i) {
      int count = 0;
      Border2 setting = inheritedSetting.getEntry(i);
      if (setting == null)
        count = -2147471302;
      else {
        count = setting.resolve(currentScore, tree, null);
      }
      counts[i] = count;
    }
    return counts;
  }

  /**
   * Deserialization yields whatever ArrayUtil.resolve returns for this instance, not necessarily
   * the object just read.
   */
  private Object readResolve() throws ObjectStreamException
  {
    return ArrayUtil.resolve(this);
  }

  @Override
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    // State is read as one unit by ArrayUtil.read and then copied into this instance by
    // ArrayUtil.restore.
    ArrayUtil.restore(this, ArrayUtil.read(in));
  }

  @Override
  public void writeExternal(ObjectOutput out) throws IOException
  {
    // The whole external form is written by ArrayUtil.write, and any IOException from it
    // propagates unchanged.
    try {
      if (getClass() == Settings.class)
        ArrayUtil.write(out, this);
    }
    catch (IOException ex)
    {
      throw ex;
    }
  }
}

/*
 * Draws a build or tower-action button with a number beside it, and creates the seven button kinds
 * from sprite sheets. Types 0 to 4 match tower types: a locked one draws a 64 by 64 cell of
 * texture 6 instead of a price, and an unlocked one shows its buyCost. Type 5 shows half the
 * selected tower's totalCost, and type 6 shows its upgradeCost while it can still upgrade.
 * InputHandler reads buttonType after a tap to decide what to build or do.
 */
package com.elvora.game;

import com.badlogic.gdx.a.a.b.a;
import com.badlogic.gdx.graphics.k;
import com.badlogic.gdx.graphics.g2d.e;
import com.badlogic.gdx.graphics.g2d.g;
import com.badlogic.gdx.graphics.g2d.l;

public final class ToolButton extends a {

	g font;
	public int buttonType;
	
	public static k sharedTexture;

	protected final void a(l spriteBatch, float parentAlpha) {
		super.a(spriteBatch, parentAlpha);
		int cost;
		float originX = n_2;
		float originY = o;
		switch(buttonType) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
			if(GameConstants.toolLocked[buttonType]) {
				spriteBatch.a(new e(GameAssets.getTexture(6), 192, 0, 64, 64), originX + 18, originY + 18);
			}
			else {
				// towerInfos is read at a stride of 3 per type, and Tower takes its cost from this
				// same buyCost field.
				cost = ConfigLoader.towerInfos[buttonType * 3].buyCost;
				GameScreen.drawNumber(spriteBatch, originX + 64, originY, cost, 0.7f);
			}
			break;
		case 5:
			// Integer division rounds down, so a totalCost of 75 shows 37. Types 5 and 6 need
			// GameScreen.selectedTower to be non-null whenever they are drawn.
			cost = GameScreen.selectedTower.totalCost / 2;
			GameScreen.drawNumber(spriteBatch, originX + 64, originY, cost, 0.7f);
			break;
		case 6:
			int upgradePrice = GameScreen.selectedTower.upgradeCost;
			// At the last level, no number is drawn beside the upgrade button.
			if(GameScreen.selectedTower.canUpgrade()) {
				GameScreen.drawNumber(spriteBatch, originX + 64, originY, upgradePrice, 0.7f);
			}
			break;
		}
	}

	/**
	 * Types 0 to 4 take column i of texture 45, with the second region one 100-pixel row below;
	 * types 5 and 6 take two side-by-side cells of texture 60. The "button" prefix of the name is
	 * what InputHandler checks for. Any i outside 0 to 6 leaves btn null, and the assignment below
	 * then throws NullPointerException.
	 */
	public static a create(int i) {
		ToolButton btn = null;
		switch(i) {
		case 0:
			btn = new ToolButton("button" + i, new e(GameAssets.getTexture(45), 0, 0, 100, 100), new e(GameAssets.getTexture(45), 0, 100, 100, 100));
			break;
		case 1:
			btn = new ToolButton("button" + i, new e(GameAssets.getTexture(45), 100, 0, 100, 100), new e(GameAssets.getTexture(45), 100, 100, 100, 100));
			break;
		case 2:
			btn = new ToolButton("button" + i, new e(GameAssets.getTexture(45), 200, 0, 100, 100), new e(GameAssets.getTexture(45), 200, 100, 100, 100));
			break;
		case 3:
			btn = new ToolButton("button" + i, new e(GameAssets.getTexture(45), 300, 0, 100, 100), new e(GameAssets.getTexture(45), 300, 100, 100, 100));
			break;
		case 4:
			btn = new ToolButton("button" + i, new e(GameAssets.getTexture(45), 400, 0, 100, 100), new e(GameAssets.getTexture(45), 400, 100, 100, 100));
			break;
		case 5:
			btn = new ToolButton("button" + i, new e(GameAssets.getTexture(60), 0, 0, 100, 100), new e(GameAssets.getTexture(60), 100, 0, 100, 100));
			break;
		case 6:
			btn = new ToolButton("button" + i, new e(GameAssets.getTexture(60), 200, 0, 100, 100), new e(GameAssets.getTexture(60), 300, 0, 100, 100));
			break;
		}
		btn.buttonType = i;
		return btn;
	}

	private ToolButton(String name, e buttonRegion, e downRegion) {
		super(name, buttonRegion, downRegion);
		font = new g();
		font.a();
		font.a(1.5f, 2.0f);
	}
}

/*
 * Pairs the top problem categories with a separate list of other problems.
 */
package com.sankuai.erp.setting.helpcenter;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates the accessors, equals, hashCode and toString for both fields.
 */
@Data
public class ProblemWrapper {
  List<ProblemResult.CategoryTO> topCategories;
  List<OtherProblemResult.Problem> otherProblems;
}
